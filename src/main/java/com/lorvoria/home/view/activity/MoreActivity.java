/*
 * Shows a fixed catalog of eleven modules next to the user's chosen shortcut modules. In edit mode
 * the user can add and remove shortcuts; in normal mode tapping a module opens its screen. The
 * starting selection arrives as 1-based ids in the launching intent, and each name's id is its
 * position in moduleList_all plus one. The type field decides which mode both adapters are built
 * in and which listeners are attached, and editApp rebuilds both adapters on every toggle. Leaving
 * edit mode sends the selected ids to MorePresenter, which answers through showSuccessView or
 * showFailureView.
 */
package com.lorvoria.home.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.ModuleAdapter;
import com.lorvoria.home.contract.MoreContract;
import com.lorvoria.home.presenter.MorePresenter;
import com.lorvoria.home.selfview.DragGridView;
import com.lorvoria.home.selfview.GridViewAdapter;
import com.lorvoria.home.selfview.MyGridView;
import com.lorvoria.home.view.fragment.SocietyFragment;
import com.lorvoria.more_info_filling.MoreInfoFillingActivity;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MoreActivity extends BaseActivity implements MoreContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.home_show)
    TextView home_show;
    @BindView(R.id.grid_view_modul)
    DragGridView grid_view_modul;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.title)
    TextView title;

    private GridViewAdapter gridViewAdapter;
    private ModuleAdapter moduleAdapter;
    /**
     * Selected module names in display order. The same list object is handed to both adapters and
     * is edited in place by the add and delete handlers.
     */
    List<String> moduleList = new ArrayList<>();
    /**
     * Full catalog filled in initRecyclerView. A name's index plus one is the module id that
     * clickItem switches on and that rightClick sends out.
     */
    List<String> moduleList_all = new ArrayList<>();
    private MorePresenter morePresenter;
    /**
     * Passed with the permission request so that onPermissionsGranted can tell this request's
     * callback apart.
     */
    private static final int LOCATION_REQUEST_CODE = 111;
    private String moduleListDetail;
    private ArrayList<String> oneBottomList;

    @OnClick(R.id.left_back)
    public void left_back() {
        onBackPressed();
    }

    @OnClick(R.id.right_tv)
    public void edit_app() {
        // editApp flips type before the label is read. A label of "编辑" (Edit) therefore means edit
        // mode was just entered. Any other label means edit mode was just left, so rightClick
        // saves the selection.
        editApp();

        if (right_tv.getText().toString().equals("编辑")) {
            right_tv.setText("完成");
        } else {
            right_tv.setText("编辑");
            rightClick();
        }
    }

    int type = 0; // 0正常状态1是编辑状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Binding must follow setContentView, because the binding looks the views up under the
        // window's decor view.
        unbinder = ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        initTitle();
        initRecyclerView();
        // type is still 0 on first run, so the open-module listeners are attached. This must come
        // after initRecyclerView, which creates the moduleAdapter that clickOpenNewView
        // configures.
        if (type == 0) {
            clickOpenNewView();
        }
    }

    private void initRecyclerView() {

        moduleList_all.add("活动专区");
        moduleList_all.add("社情民意报送");
        moduleList_all.add("e家推荐");
        moduleList_all.add("社会服务");
        moduleList_all.add("议政大厅");
        moduleList_all.add("刊物选编");
        moduleList_all.add("会议专区");
        moduleList_all.add("党员信息填报");
        moduleList_all.add("党员培训班");
        moduleList_all.add("历史资料");
        moduleList_all.add("各地民革");

        try {
            if (oneBottomList != null && oneBottomList.size() != 0) {
                for (int i = 0; i < oneBottomList.size(); i++) {
                    // Ids are 1-based: "3" gives j = 2, which is "e家推荐". Ids above 11 are skipped.
                    // "0" (get(-1)) or a non-numeric id throws, and the catch keeps the ids
                    // already added while dropping the rest.
                    int j = Integer.parseInt(oneBottomList.get(i)) - 1;
                    if (j < moduleList_all.size()) {
                        moduleList.add(moduleList_all.get(j));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The last argument is the mode, with 0 for normal and 1 for edit, matching type.
        gridViewAdapter = new GridViewAdapter(this, moduleList, 0);
        grid_view_modul.setAdapter(gridViewAdapter);

        moduleAdapter = new ModuleAdapter(this, moduleList_all, moduleList, 0);
        gridView.setAdapter(moduleAdapter);
    }

    public void gridViewClick() {
        // In edit mode, tapping a catalog entry adds it to the selection; index is its position in
        // moduleList_all.
        moduleAdapter.setOnAddClick(new ModuleAdapter.OnAddClick() {
            @Override
            public void OnAdd(String name, ImageView iv, final int index) {
                gridViewClickDetail(index);
            }
        });
    }

    public void gridViewClickDetail(int i) {


        final String str = moduleList_all.get(i);
        // Duplicates are refused, so each name appears at most once in moduleList.
        if (moduleList.contains(str)) {
            showToast("已添加该模块");
        } else {
            home_show.setVisibility(View.VISIBLE);
            moduleList.add(str);
            // New adapter instances carry none of the old listeners, so the delete and add
            // handlers are registered again right after each rebuild.
            gridViewAdapter = new GridViewAdapter(this, moduleList, 1);
            grid_view_modul.setAdapter(gridViewAdapter);
            moduleViewClick();

            moduleAdapter = new ModuleAdapter(this, moduleList_all, moduleList, 1);
            gridView.setAdapter(moduleAdapter);
            gridViewClick();
        }
    }

    private void initTitle() {
        title.setText("e家应用");
        right_tv.setText("编辑");
        right_tv.setVisibility(View.VISIBLE);
        // Read here because initRecyclerView runs next and builds the selection from it; a null
        // extra leaves the selection empty.
        oneBottomList = (ArrayList<String>) getIntent().getSerializableExtra("oneBottomList");
    }

    private void editApp() {
        if (type == 0) {
            type = 1;
        } else {
            type = 0;
        }

        // Both grids are rebuilt so that every item redraws in the new mode.
        gridViewAdapter = new GridViewAdapter(this, moduleList, type);
        grid_view_modul.setAdapter(gridViewAdapter);

        moduleAdapter = new ModuleAdapter(this, moduleList_all, moduleList, type);
        gridView.setAdapter(moduleAdapter);

        if (type == 1) {
            gridViewAdapter.setOnOpenNewView(null);
            moduleAdapter.setOnOpenNewView(null);
            gridViewClick();
            moduleViewClick();
        }
        // In edit mode this detaches the item-open listeners; in normal mode it attaches them to
        // the newly built adapters.
        clickOpenNewView();
    }

    private void clickOpenNewView() {
        if (type == 0) {
            grid_view_modul.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final String str = moduleList.get(position);
                    // Converts a name to its 1-based id. A name missing from the catalog gives -1
                    // + 1 = 0, which matches no case in clickItem.
                    int index = moduleList_all.indexOf(str) + 1;
                    clickItem(index);
                }
            });

            moduleAdapter.setOnOpenNewView(new ModuleAdapter.OnOpenNewView() {
                @Override
                public void openVeiw(String typeName) {
                    int index = moduleList_all.indexOf(typeName) + 1;
                    clickItem(index);
                }
            });
        } else {
            grid_view_modul.setOnItemClickListener(null);
            moduleAdapter.setOnOpenNewView(null);
        }
    }

    /**
     * 点击跳转到指定模块的方法
     */

    private void clickItem(int index) {
        // Switches on the decimal text of the id, so 10 and 11 are the strings "10" and "11".
        switch (index + "") {

            case "1":  //活动专区
                EventMeetingActivity.startEventMeetingActivity(MoreActivity.this);
                break;
            case "2": //社情民意报送
                break;
            case "3": //e家推荐
                Intent intentPlace = new Intent(MoreActivity.this, RecommendActivity.class);
                intentPlace.putExtra("type", 0);
                startActivity(intentPlace);
                break;
            case "4": //社会服务
                startActivity(new Intent(MoreActivity.this, SocietyActivity.class));
                break;
            case "5":   //议政大厅
                Intent lisIntent = new Intent(MoreActivity.this, DiscussActivity.class);
                lisIntent.putExtra("type", 1);
                startActivity(lisIntent);
                break;
            case "6":   //刊物选编
                Intent pictureIntent = new Intent(MoreActivity.this, PeriodicalActivity.class);
                pictureIntent.putExtra("type", 3);
                startActivity(pictureIntent);
                break;
            case "7":   //会议专区
                Intent intentConference = new Intent(MoreActivity.this, ConferenceActivity.class);
                intentConference.putExtra("type", 2);
                startActivity(intentConference);
                break;
            case "8":   //党员信息填报
                startActivity(new Intent(MoreActivity.this, MoreInfoFillingActivity.class));
                break;
            case "9":   //党员培训班
                PartyMemberInformationActivity.startPartyMemberInformationActivity(MoreActivity.this);
                break;
            case "10":   //历史资料
                HistoricalRecordsNewActivity.startHistoricalRecordsNewActivity(MoreActivity.this);
                break;
            case "11": //各地民革
                // Runtime permission requests exist only from API 23 (M). Below that, choosing
                // this module does nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                }
                break;
        }
    }

    private void checkPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A request is made only if at least one permission is missing. The answer comes back
        // through onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // 没有获取权限的话，接着去获取权限
            EasyPermissions.requestPermissions(this, getString(R.string.no_location_permission), LOCATION_REQUEST_CODE, perms);
        }
    }

    private void moduleViewClick() {
        gridViewAdapter.setOnDeleteClick(new GridViewAdapter.OnDeleteClick() {
            @Override
            public void OnOnDelete(String str) {
                // These four names can never leave the selection; trying to remove one only shows
                // a toast.
                if (str.equals("e家推荐") || str.equals("议政大厅") || str.equals("社会服务") || str.equals("会议专区")) {
                    showToast("不能删除默认4项：e家推荐、议政大厅、社会服务、会议专区");
                } else {
                    moduleList.remove(str);
                    gridViewAdapter.notifyDataSetChanged();
                    // Removing the last item hides the section label, returns type and the button
                    // label to normal mode, and rebuilds the top grid in mode 0.
                    if (moduleList == null || moduleList.size() == 0) {
                        home_show.setVisibility(View.GONE);
                        type = 0;
                        right_tv.setText("编辑");
                        gridViewAdapter = new GridViewAdapter(MoreActivity.this, moduleList, type);
                        grid_view_modul.setAdapter(gridViewAdapter);
                    }
                    // Re-registers on gridViewAdapter, which may be the instance just created in
                    // the branch above.
                    moduleViewClick();

                    moduleAdapter = new ModuleAdapter(MoreActivity.this, moduleList_all, moduleList, 1);
                    gridView.setAdapter(moduleAdapter);
                    gridViewClick();
                }
            }
        });
    }


    /**
     * 将数据存储在本地
     */
    public void setDataList(List<String> lists) {
        // A non-empty list is stored as a JSON array under "moduleList", for example
        // ["活动专区","e家推荐"].
        if (lists != null && lists.size() > 0) {
            SharedPreferencesUtils.setParam(this, "moduleList", new Gson().toJson(lists));
        } else {
            // Null or empty input writes the literal text "null" under "moduleListDetail" and
            // removes "moduleList".
            SharedPreferencesUtils.setParam(this, "moduleListDetail", "null");
            SharedPreferencesUtils.clear(this, "moduleList");
        }
    }

    /**
     * 获取本地存储的数据
     */
    public List<String> getDataList() {
        List<String> lists = new ArrayList<>();
        String json = (String) SharedPreferencesUtils.getParam(this, "moduleList", "");
        // Returns an empty list rather than null when nothing is stored.
        if (TextUtils.isEmpty(json)) {
            return lists;
        } else {
            lists = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
            return lists;
        }
    }

    private void rightClick() {

        // By the time this check runs, edit_app has already set type and the label back to normal
        // mode.
        if (moduleList.size() < 3) {
            showToast("最少添加3个模块");
        } else {
            List<Integer> xiugaiList = new ArrayList<>();
            for (int m = 0; m < moduleList.size(); m++) {
                // Example: ["活动专区","e家推荐","社会服务"] becomes [1, 3, 4]. A name not in the catalog
                // would give 0.
                int index = moduleList_all.indexOf(moduleList.get(m)) + 1;
                xiugaiList.add(index);
            }

            Gson gson = new Gson();
            String xiugai = gson.toJson(xiugaiList);
            // Gson writes [1,3,4] as "[1,3,4]"; removing the first and last characters leaves
            // "1,3,4".
            xiugai = xiugai.substring(1, (xiugai.length() - 1));
            showDialog();
            // Falls back to an empty string when no uid is stored.
            String uId = (String) SharedPreferencesUtils.getParam(this, "uid", "");
            // The presenter is created for each save, with the current uid and ids.
            morePresenter = new MorePresenter(this, uId, xiugai);

            // The loading dialog shown above is hidden again in showSuccessView or
            // showFailureView.
            morePresenter.getDataFromNet();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 接管
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 刷新界面
     */
    @Override
    public void showSuccessView(String result) {
        hideDialog();
        // A toast is shown only when the result is exactly "1". Any other result just closes the
        // dialog.
        if (!TextUtils.isEmpty(result) && result.equals("1")) {
            showToast("保存成功");
        }
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        // A code of 0 closes the dialog without a toast.
        if (code != 0) {
            showToast("保存失败");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == LOCATION_REQUEST_CODE && perms != null) {
            perms.size();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Runs only when a permission was permanently denied. In that state the system no longer
        // asks the user, so this activity offers the app settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer sb = new StringBuffer();
            for (String perm : perms) {
                // Only coarse location has a description here, so when it is not among the denied
                // permissions sb stays empty.
                if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(perm)) {
                    sb.append("访问你当前的地理位置信息");
                    sb.append("\n");
                }
            }
            // 去掉末尾的换行
            if (sb.length() > 0) {
                // Removes the newline added after the last description.
                sb.replace(sb.length() - 1, sb.length(), "");
            }

            // EasyPermissions' AppSettingsDialog opens this app's system settings page when the
            // positive button is tapped.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("此功能需要" + sb + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }
}
