/*
 * Edits one branch-construction record passed in under the "person" extra, and saves or shares it
 * through BranchPresenter as a multipart form. initView reads the record and the stored uid, asks
 * the presenter for the group list (delivered later to showGroupSuccessView), and merges the
 * record's existing files into fileList, which the adapter displays. Adapter callbacks open the
 * attachment picker, the year, type and group pickers, and the submit path. Picker results come
 * back in onActivityResult and rebuild the local entries. titBean is the shared model that the
 * pickers change and submit reads. mList holds the local paths to upload, and fileList mixes those
 * with remote entries.
 */
package com.lorvoria.home.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.file_picker.FilePickerBuilder;
import com.lorvoria.file_picker.utils.Orientation;
import com.lorvoria.home.adapter.ItemAdapter;
import com.lorvoria.home.adapter.SelectBottomItemAdapter;
import com.lorvoria.home.adapter.UadataBranchAdapter;
import com.lorvoria.home.contract.BranchContract;
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.entity.GroupBean;
import com.lorvoria.home.presenter.BranchPresenter;
import com.lorvoria.util.FileSizeUtils;
import com.lorvoria.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The adapter reports text edits through getEdit and the save/share button through submit. The
 * presenter reports results through the BranchContract.View methods.
 */
public class UpdataSevaBranchActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, BranchContract.View, UadataBranchAdapter.OnEditTextListener, UadataBranchAdapter.OnSubmitListener {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The bean is read back in initView with getSerializableExtra under the same "person" key, so
     * the two keys must match.
     */
    public static void startUpdataSevaBranchActivity(Context context,BranchBean.ListBean listBean) {
        Intent intent = new Intent(context, UpdataSevaBranchActivity.class);
        intent.putExtra("person", listBean);
        context.startActivity(intent);
    }

    /**
     * A single field serves both the attachment-source dialog and the group dialog. Whichever
     * opened last is the one later dismiss calls reach.
     */
    private Dialog mCameraDialog;
    private String uid;
    /**
     * Local file paths from the latest picker results. submit hands this list to the presenter as
     * the files to upload.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Backing list of the adapter. It holds remote entries copied from the record plus one entry
     * per path in mList.
     */
    private List<BranchBean.ListBean.FileBean> fileList = new ArrayList<>();
    private UadataBranchAdapter mAdapter;
    private BranchBean.ListBean titBean;
    private BranchPresenter presenter;
    /**
     * The order of the labels fixes the positions handled in showBottomDialog: 0 opens photos, 1
     * opens documents, 2 cancels.
     */
    private String[] item = {"图 片", "文 件", "取 消"};
    private static final int CUSTOM_REQUEST_CODE = 532;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Caps photos plus documents picked in this session combined. Files already on the record are
     * not counted.
     */
    private int MAX_ATTACHMENT_COUNT = 10;//最大数量
    /**
     * Filled asynchronously by showGroupSuccessView. The group dialog shows whatever has arrived
     * by the time it opens.
     */
    private List<GroupBean.ListBean> groupList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_opinion);
        // Binding must come first because initView writes to title and topView.
        ButterKnife.bind(this);
        // initView creates mAdapter and initRecyclerView registers listeners on it, so swapping
        // these two calls would dereference a null adapter.
        initView();
        initRecyclerView();

    }

    private int mPosition = -1;

    private void initView() {
        title.setText("支部建设详情");
        topView.setVisibility(View.VISIBLE);
        // Later code dereferences titBean without null checks, so the activity must be started
        // with the "person" extra, as startUpdataSevaBranchActivity does.
        titBean = (BranchBean.ListBean) getIntent().getSerializableExtra("person");
        uid = (String) SharedPreferencesUtils.getParam(UpdataSevaBranchActivity.this, "uid", "");
        fileList.clear();

        presenter = new BranchPresenter(this);
        // The response arrives later in showGroupSuccessView, which fills groupList.
        presenter.getGroupToSearver(uid);
        //详情初始化
        if (titBean.file != null && titBean.file.size() > 0) {
            // Record files come first in the list, followed by the image entries converted below.
            fileList.addAll(titBean.file);
        }
        //详情初始化
        if (titBean.file_img!=null&&titBean.file_img.size() > 0) {
            for (int i = 0; i <titBean.file_img.size();i++) {
                // file_img entries are copied field by field into FileBean objects so one adapter
                // list can show both kinds.
                BranchBean.ListBean.FileBean fileBean=new BranchBean.ListBean.FileBean();
                fileBean.url=titBean.file_img.get(i).url;
                fileBean.name=titBean.file_img.get(i).name;
                fileBean.size=titBean.file_img.get(i).size;
                fileBean.time=titBean.file_img.get(i).time;
                fileList.add(fileBean);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UadataBranchAdapter(this, fileList, titBean);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnDeleteListener(new UadataBranchAdapter.OnDeleteListener() {

            @Override
            public void delete(int position, String path) {
                // The catch turns an out-of-range position into a toast instead of a crash.
                try {
                    mPosition = position;
                    fileList.remove(position);
                    // remove(Object) removes the first equal path and does nothing when it is
                    // absent, so deleting a remote entry only changes fileList.
                    mList.remove(path);
                    docPaths.remove(path);
                    photoPaths.remove(path);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    showToast(e.getMessage());
                }

            }
        });
    }

    private void initRecyclerView() {
        mAdapter.setOnItemClickListener(new UadataBranchAdapter.OnItemClickListener() {
            @Override
            public void selectFile() {
                showBottomDialog(UpdataSevaBranchActivity.this, item);
            }
        });

        //时间按钮选择
        mAdapter.setOnViewListener(new UadataBranchAdapter.OnViewListener() {
            @Override
            public void viewClick(String type, TextView textView) {
                // "year" and "type" open single pickers. Any other type string opens the group
                // dialog.
                if ("year".equals(type)) {
                    //时间选择
                    selectTime(textView);
                } else if ("type".equals(type)) {
                    selectType(textView);
                }else {
                    selectGroupDialog(groupList,textView);
                }

            }
        });

        mAdapter.setOnEditTextListener(this);
        mAdapter.setOnSubmitListener(this);
    }


    //显示底部弹窗的方法
    private void showBottomDialog(Activity mActivity, String[] itemTitle) {
        // A new dialog is built on every call, and the field is overwritten with it.
        mCameraDialog = new Dialog(mActivity, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                R.layout.popwindow_util, null);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ItemAdapter itemAdapter = new ItemAdapter(mActivity, itemTitle);
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnSelectListener(new ItemAdapter.OnSelectListener() {
            @Override
            public void select(int position) {
                //选择位置
                switch (position) {
                    case 0:
                        //照片
                        pickPhotoClicked();
                        break;
                    case 1:
                        pickDocClicked();
                        break;
                    case 2:
                        mCameraDialog.dismiss();
                        break;
                }
            }
        });
        // 将布局设置给Dialog
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        // The dialog is pinned to the bottom edge at full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (mActivity.getResources().getDisplayMetrics().widthPixels); // 宽度
        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the measured height is
        // the content's natural height, which becomes the dialog height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    public void pickPhotoClicked() {
        //使用FilePickerBuilder选择照片
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (mCameraDialog != null) {
                mCameraDialog.dismiss();
            }

            onPickPhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.no_camera_permission),
                    123, perms);
        }
    }

    private void onPickPhoto() {
        //使用自定义请求代码启动对话框
        int maxCount = MAX_ATTACHMENT_COUNT - docPaths.size() ;
        // Picking is blocked only when photos plus documents total exactly MAX_ATTACHMENT_COUNT.
        if (docPaths.size()+photoPaths.size() == MAX_ATTACHMENT_COUNT) {
            showToast("一次最多可上传10个文件");
        } else {
            FilePickerBuilder.getInstance().setMaxCount(maxCount)
                    .setSelectedFiles(photoPaths)
                    .setActivityTheme(R.style.AppTheme)
                    .setActivityTitle(getString(R.string.select_photo_text))
                    .enableVideoPicker(false)
                    .enableCameraSupport(true)
                    .showGifs(false)
                    .showFolderView(false)
                    .enableSelectAll(true)
                    .enableImagePicker(true)
                    .setCameraPlaceholder(R.drawable.custom_camera)
                    .withOrientation(Orientation.UNSPECIFIED)
                    .pickPhoto(this, CUSTOM_REQUEST_CODE);
        }
    }

    public void pickDocClicked() {
        //using FilePickerBuilder for documents
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (mCameraDialog != null) {
                mCameraDialog.dismiss();
            }

            onPickDoc();
        } else {
            // Request code 321 is matched in onPermissionsGranted to continue into onPickDoc.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker),
                    321, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void onPickDoc() {
        //启动文件选择器
        int maxCount = MAX_ATTACHMENT_COUNT - photoPaths.size();
        if (docPaths.size()+photoPaths.size() == MAX_ATTACHMENT_COUNT) {
            showToast("一次最多可上传10个文件");
        } else {
            FilePickerBuilder.getInstance().setMaxCount(maxCount)
                    .setSelectedFiles(docPaths)
                    .setActivityTitle(getString(R.string.select_doc_text))
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.AppTheme)
                    .pickFile(this);
        }
    }

    //以下用于接收选中集合返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful result replaces the selection list. Otherwise the previous list is
            // kept.
            case FilePickerBuilder.REQUEST_CODE_DOC:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    docPaths = new ArrayList<>();
                    docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                }
                // Runs even when the picker was cancelled, which rebuilds the local entries from
                // the unchanged lists.
                addThemToView(photoPaths, docPaths);
                break;

            case CUSTOM_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
                addThemToView(photoPaths, docPaths);
                break;
        }
    }

    /**
     * Rebuilds mList from both path lists, photos first, and replaces the local entries in fileList
     * with a FileBean for each. With no paths at all it returns before touching mList.
     */
    private void addThemToView(ArrayList<String> photoPaths, ArrayList<String> docPaths) {
        ArrayList<String> files = new ArrayList<>();
        if (photoPaths != null && photoPaths.size() > 0) {
            files.addAll(photoPaths);
        }
        if (docPaths != null && docPaths.size() > 0) {
            files.addAll(docPaths);
        }

        if (files.size() < 1) {
            return;
        }

        // removeLocalFiles finds the previous local entries through mList, so it must run before
        // mList is cleared. Example: mList [a,b] and a new selection [b,c] first drop a and b from
        // fileList, then add b and c.
        removeLocalFiles();
        mList.clear();
        mList.addAll(files);
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                BranchBean.ListBean.FileBean fileBean = new BranchBean.ListBean.FileBean();
                fileBean.url=mList.get(i);
                // The display name is the text after the last '/'. When there is no '/',
                // lastIndexOf gives -1 and the whole path is used.
                fileBean.name=mList.get(i).substring(mList.get(i).lastIndexOf("/") + 1);
                // Local entries get a size from FileSizeUtils but no time.
                fileBean.size=FileSizeUtils.getAutoFileOrFilesSize(mList.get(i));
                fileList.add(fileBean);
            }
        }
        // initView always creates the adapter, so normally only the refresh branch runs.
        if (mAdapter == null) {
            mAdapter = new UadataBranchAdapter(this, fileList, titBean);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void removeLocalFiles() {
        // Walking backwards keeps the remaining indexes valid while entries are removed.
        for (int i = fileList.size() - 1; i >= 0; i--) {
            if (mList.contains(fileList.get(i).url)) {
                fileList.remove(i);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 123:
                // The photo picker opens only when both requested permissions appear in the
                // granted list. If only one is granted, nothing happens here.
                if (perms != null && perms.size() == 2) {
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }

                    onPickPhoto();
                }
                break;

            case 321:
                if (mCameraDialog != null) {
                    mCameraDialog.dismiss();
                }
                onPickDoc();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }
        // The settings dialog appears only for permanently denied permissions. Each denied
        // permission adds one line to the rationale.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            StringBuffer buffer = new StringBuffer();
            for (String permission : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    buffer.append("允许程序读取、访问系统存储");
                    buffer.append("\n");
                } else if (Manifest.permission.CAMERA.equals(permission)) {
                    buffer.append("请求访问系统照相机");
                    buffer.append("\n");
                }
            }
            // 去掉末尾的换行符
            if (buffer.length() > 0) {
                // Drops the final newline. With both permissions denied, the text is the storage
                // line, a newline, then the camera line.
                buffer.setLength(buffer.length() - 1);
            }
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.rationale_photo_picker))
                    .setRationale("此功能需要" + buffer + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }

    private void selectTime(TextView textView) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");

        Calendar instance = Calendar.getInstance();
        List<String> listTime = new ArrayList<>();
        // Builds 20 year strings, from the current year Y down to Y-19, newest first.
        for (int i = 0; i < 20; i++) {
            // The calendar is reset on every pass because add changes it in place. Without the
            // reset the offsets would pile up as 0, 1, 3, 6 and so on.
            instance.setTime(new Date());
            instance.add(Calendar.YEAR, -i);
            listTime.add(simpleDateFormat.format(instance.getTime()));
        }

        SinglePicker<String> picker = new SinglePicker<>(this, listTime);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                textView.setText(item + "");
                // The chosen year string goes straight into titBean.year, which submit checks and
                // sends.
                titBean.year = item + "";
            }
        });
        picker.show();
    }

    private void selectType(TextView textView) {
        String[] listType = new String[]{"示范支部", "达标支部"};

        SinglePicker<String> picker = new SinglePicker<>(this, listType);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                textView.setText(item + "");
                // The label shown to the user is stored as a code: the first option becomes "1"
                // and the second becomes "2".
                if ("示范支部".equals(item)) {
                    titBean.type = "1";
                } else if ("达标支部".equals(item)) {
                    titBean.type = "2";
                }
            }
        });
        picker.show();
    }

    private void selectGroupDialog(List<GroupBean.ListBean> arr,TextView textView) {
        // Reuses mCameraDialog, so a later dismiss through that field reaches this dialog.
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.popwindow_util, null);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SelectBottomItemAdapter itemAdapter = new SelectBottomItemAdapter(this, arr);
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnSelectListener(new SelectBottomItemAdapter.OnSelectListener() {
            @Override
            public void select(int position) {
                //选择位置
                titBean.zbname=arr.get(position).name;
                // dicid3 is sent in submit as the "seid" form field, and submit requires it.
                titBean.dicid3= arr.get(position).id;
                textView.setText(arr.get(position).name);
                mCameraDialog.dismiss();
            }
        });
        // 将布局设置给Dialog
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (getResources().getDisplayMetrics().widthPixels); // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    @Override
    public void showListDataSuccessView(BranchBean branchBean) {

    }

    @Override
    public void showGroupSuccessView(GroupBean groupBean) {
        // Groups are appended without clearing, so a repeated response would duplicate entries.
        if (groupBean.list!=null&&groupBean.list.size()>0) {
            groupList.addAll(groupBean.list);
        }
    }

    @Override
    public void showShareSuccessView(String code) {
        hideDialog();
        // State "1" means the user pressed save. Anything else counts as share. The activity
        // closes in both cases.
        if ("1".equals(titBean.state)) {
            showToast("保存成功");
        } else {
            showToast("分享成功");
        }
        finish();
    }

    @Override
    public void showFileProgress(boolean isShow) {
        // Only shows the progress dialog. The success and failure callbacks hide it.
        if (isShow) {
            showDialog();
        }
    }

    @Override
    public void showFailureView(int code) {
        hideDialog();
        if ("1".equals(titBean.state)) {
            showToast("保存失败");
        } else {
            // A failed share empties every editable field on the bean, including state, so the
            // user must pick everything again.
            titBean.year = titBean.type = titBean.state = titBean.zbname = titBean.dicid3 = titBean.text = "";
            // Must run before mList.clear, because the local entries are found through mList.
            removeLocalFiles();
            mList.clear();
            docPaths.clear();
            photoPaths.clear();
            mAdapter.notifyDataSetChanged();
            showToast("分享失败");
        }
    }

    @Override
    public void submit(String text) {
        // A button text of "保存" marks the record as saved (state "1"). Any other text marks it as
        // shared (state "2").
        if ("保存".equals(text)) {
            titBean.state = "1";
        } else {
            titBean.state = "2";
        }

        // Checks year, type and group in that order, and stops at the first one missing. An empty
        // text is allowed and sent as "".
        if (TextUtils.isEmpty(titBean.year)) {
            showToast("请选择年度");
            return;
        }
        if (TextUtils.isEmpty(titBean.type)) {
            showToast("请选择支部类型");
            return;
        }
        if (TextUtils.isEmpty(titBean.dicid3)) {
            showToast("请选择所在组织");
            return;
        }
        if (TextUtils.isEmpty(titBean.text)) {
            titBean.text = "";
        }

        List<BranchBean.ListBean.FileBean> listFile = new ArrayList<>();
        String saveString = "";
        if (fileList != null && fileList.size() > 0) {
            for (BranchBean.ListBean.FileBean file : fileList) {
                // Only entries whose url contains "http" count as already uploaded and go into the
                // "save" JSON. Local paths travel separately through mList.
                if (file.url.contains("http") || file.url.contains("https")) {
                    listFile.add(file);
                }
            }
            // When fileList is empty, saveString stays "" and an empty "save" field is sent.
            saveString = new Gson().toJson(listFile);
        }

        // Each map key equals the form field name of its part.
        Map<String, MultipartBody.Part> param = new HashMap<>();
        MultipartBody.Part year = MultipartBody.Part.createFormData("year", titBean.year);
        MultipartBody.Part seid = MultipartBody.Part.createFormData("seid", titBean.dicid3);
        MultipartBody.Part uid1 = MultipartBody.Part.createFormData("uid", uid);
        MultipartBody.Part type = MultipartBody.Part.createFormData("type", titBean.type);
        MultipartBody.Part text1 = MultipartBody.Part.createFormData("text", titBean.text);
        MultipartBody.Part state = MultipartBody.Part.createFormData("state", titBean.state);
        MultipartBody.Part id = MultipartBody.Part.createFormData("id", titBean.id);
        MultipartBody.Part save = MultipartBody.Part.createFormData("save", saveString);

        param.put("year", year);
        param.put("seid", seid);
        param.put("uid", uid1);
        param.put("type", type);
        param.put("text", text1);
        param.put("state", state);
        param.put("id", id);
        param.put("save", save);

        if (presenter == null) {
            presenter = new BranchPresenter(this);
        }
        // Local paths go to the presenter separately from the form fields in param.
        presenter.sebmitDataToSeaver(mList, param, true);
    }

    @Override
    public void getEdit(String tag, String text) {
        // The tag is ignored, so any edit reported by the adapter overwrites titBean.text.
        titBean.text = text;
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the screen without saving.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
        }
    }
}
