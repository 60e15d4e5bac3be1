/*
 * Shows a list of nearby institutions around a latitude and longitude passed in through
 * startNearbyActivity. onCreate binds the views, then initView reads the coordinates, asks
 * NearbyPresenter for data through initData and wires the adapter callbacks. The presenter answers
 * through showProgress, showSuccessView or showFailureView, which refill the shared mList and
 * refresh the adapter. Item actions lead to map navigation, to a dial screen gated by the
 * CALL_PHONE permission, or to a detail web page, while category taps and the search bar open
 * NearbyResultActivity. searchType and searchTitle decide whether back and "clear" reset the query
 * or close the screen.
 */
package com.lorvoria.home.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.MapItemAdapter;
import com.lorvoria.home.adapter.NearbyListAdapter;
import com.lorvoria.home.contract.NearbyContract;
import com.lorvoria.home.entity.MapBean;
import com.lorvoria.home.entity.NearbyBean;
import com.lorvoria.home.presenter.NearbyPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.utils.MyFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyActivity extends BaseActivity implements NearbyContract.View {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * resume the pending dial.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.nearRecyclerView)
    RecyclerView nearRecyclerView;

    /**
     * Backing list shared with NearbyListAdapter; it is cleared and refilled in place so the
     * adapter keeps working on the same reference.
     */
    private List<NearbyBean.ListBean> mList = new ArrayList<>();
    private NearbyListAdapter nearbyListAdapter;
    private String searchTitle; //搜索机构名字
    private String searchType; //类型
    private String lng; //经度
    private String lat; //纬度
    private String typeId;
    /**
     * Number from the last call action, kept in a field because the permission result arrives
     * later in a separate callback that has no access to the tapped item.
     */
    private String phoneNumber; //电话

    private NearbyPresenter presenter;

    /**
     * 启动
     *
     * @param context
     * @param lat     //纬度
     * @param lng     //经度
     */
    public static void startNearbyActivity(Context context, String lat, String lng) {
        // Coordinates travel as string extras under "lat" and "lng"; initView reads them back with
        // the same keys, so the two sides must change together.
        Intent intent = new Intent(context, NearbyActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The "clear" button starts hidden; onViewClicked still clears only when searchType is
        // non-empty.
        rightTv.setVisibility(View.GONE);
        rightTv.setText("清空");
        title.setText("附近");
        Intent intent = getIntent();
        // The coordinates must be read before initData runs, because initData sends lat and lng to
        // the server.
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        initData();
        nearRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        nearbyListAdapter = new NearbyListAdapter(this, mList);
        nearRecyclerView.setAdapter(nearbyListAdapter);
        nearbyListAdapter.setOnCheckTypeClick(new NearbyListAdapter.OnCheckTypeClick() {
            @Override
            public void setCheckType(MapItemAdapter adapter, List<MapBean> mapList, int position) {
                // Single-select toggle over the category list: tapping an unselected entry selects
                // it and takes its id, tapping the selected one deselects it and yields an empty
                // id, and every other entry is reset to "0". Example: states 0,1,0 with position 2
                // become 0,0,1 and typeId is entry 2's id; tapping position 1 instead gives 0,0,0
                // and "".
                String typeId = "";
                for (int i = 0; i < mapList.size(); i++) {
                    if (i == position) {
                        if ("0".equals(mapList.get(i).state)) {
                            mapList.get(i).state = "1";
                            typeId = mapList.get(i).id;
                        } else {
                            mapList.get(i).state = "0";
                            typeId = "";
                        }
                    } else {
                        mapList.get(i).state = "0";
                    }
                }
                // The result screen opens on every tap, including a deselect, in which case it
                // gets an empty type id; the local typeId here shadows the field and does not
                // change it.
                NearbyResultActivity.startNearbyResultActivity(NearbyActivity.this, typeId, lat, lng);

            }
        });
        nearbyListAdapter.setOnItemClick(new NearbyListAdapter.OnItemClick() {
            @Override
            public void setCheckType(NearbyBean.ListBean listBean, String type) {
                // Type "map" navigates and "callphone" dials. Any other value opens the detail
                // page, but only when the item has an id, and empty coordinates are passed to it
                // as 0.
                if ("map".equals(type)) {
                    goNavigation(Double.parseDouble(listBean.lat), Double.parseDouble(listBean.lng), listBean.institutionName);
                } else if ("callphone".equals(type)) {
                    // Stored in the field so onRequestPermissionsResult can still dial it after
                    // the user grants the permission.
                    phoneNumber = listBean.institutionContact;
                    startCallPhone(phoneNumber);
                } else {
                    if (!TextUtils.isEmpty(listBean.id)) {
                        String url = "https://www.orgsite.example/article/map_detail.php?id=" + listBean.id;
                        WebActivity.startWebActivity(NearbyActivity.this, url, listBean.institutionName, "机构详情",
                                TextUtils.isEmpty(listBean.lat) ? 0 : Double.parseDouble(listBean.lat),
                                TextUtils.isEmpty(listBean.lng) ? 0 : Double.parseDouble(listBean.lng));
                    }
                }
            }
        });
    }

    private void initListener() {
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search bar opens the result screen with an empty type id, so no category
                // filter is applied, and passes on the same coordinates.
                NearbyResultActivity.startNearbyResultActivity(NearbyActivity.this, "", lat, lng);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Null or empty search values are normalised to "" so the request map carries "" rather
        // than null for title and type.
        if (TextUtils.isEmpty(searchTitle)) {
            searchTitle = "";
        }
        if (TextUtils.isEmpty(typeId)) {
            typeId = "";
        }
        // The uid comes from shared preferences and is "" when none has been stored.
        String uId = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        Map<String, String> params = new HashMap<>();
        params.put("uid", uId);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("title", searchTitle);
        params.put("type", typeId);
        // The presenter is created lazily, so repeated reloads through clearData reuse one
        // instance.
        if (presenter == null) {
            presenter = new NearbyPresenter(this);
        }
        presenter.getNearbyDataToServer(params, true);
    }

    @OnClick({R.id.left_back, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back: //返回
                // While a search is active, back clears it and reloads instead of leaving;
                // onKeyDown applies the same rule to the hardware back key.
                if ("search".equals(searchType)) {
                    clearData();
                } else {
                    finish();
                }
                break;
            case R.id.right_tv: //清空
                // Clears only when some search type is set; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(searchType)) {
                    clearData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 清空数据
     */
    private void clearData() {
        // Resets the search values and re-runs the request; typeId is left as it was, so a chosen
        // category still applies.
        searchType = "";
        searchTitle = "";
        initData();
    }

    @Override
    public void showProgress(boolean show) {
        // Only shows the dialog; it is hidden in showSuccessView and showFailureView.
        if (show) {
            showDialog();
        }
    }

    @Override
    public void showSuccessView(NearbyBean nearbyBean) {
        hideDialog();
        // The list is cleared before the null and size checks, so a missing or empty response
        // empties the screen and shows a toast instead of keeping the old rows.
        mList.clear();
        if (nearbyBean != null && nearbyBean.list != null && nearbyBean.list.size() > 0) {
            mList.addAll(nearbyBean.list);
        } else {
            showToast("没有更多数据");
        }
        nearbyListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView() {
        hideDialog();
        showToast("网络异常，请求数据失败");
    }

    private void goNavigation(double latitude, double longitude, String name) {
        // Installed map apps are tried by package name in a fixed order, and the first one found
        // gets a view intent in its own URI format; if none is installed, a toast asks the user to
        // install one.
        if (MyFileUtils.isAppInstalled(NearbyActivity.this, "com.baidu.BaiduMap")) {
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + name + "&mode=driving");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (MyFileUtils.isAppInstalled(NearbyActivity.this, "com.autonavi.minimap")) {
            Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + name);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (MyFileUtils.isAppInstalled(NearbyActivity.this, "com.tencent.map")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0&to=" + name + "&tocoord=" + latitude + "," + longitude + "&policy=1&referer=myapp"));
            startActivity(intent);
        } else {
            ToastUtil.showShort(NearbyActivity.this, "请安装第三方地图方可导航");
        }
    }

    private void startCallPhone(String phoneNumber) {
        // On API 23 and above, a missing permission is requested and the dial continues in
        // onRequestPermissionsResult with the stored phoneNumber; an existing grant dials at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 如果SDK版本>=23，需要动态申请权限
            if (ContextCompat.checkSelfPermission(NearbyActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 未获得拨打电话的权限时，向用户请求该权限
                ActivityCompat.requestPermissions(NearbyActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                // 已获得拨打电话的权限时，直接拨打电话
                callPhone(phoneNumber);
            }
        } else {
            // 如果SDK版本<23，按权限状态拨打电话
            if (ContextCompat.checkSelfPermission(NearbyActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 应用没有被“authorized”，所以我们应该解释为什么我们需要权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(NearbyActivity.this,
                        Manifest.permission.CALL_PHONE)) {
                    // When a rationale should be shown, the user is sent to this app's settings
                    // page to grant the permission, instead of being asked again.
                    showToast("请授权");
                    //开启应用程序详情界面，以便用户授权
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(NearbyActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
            } else {
                callPhone(phoneNumber);
            }
        }
    }

    /**
     * 激活系统电话
     *
     * @param phoneNumber
     */
    private void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to place
        // the call; the flag starts the dialer in a new task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty grantResults means the request was cancelled, which counts as a denial and
        // shows the failure toast.
        switch (requestCode) {
            //是否授权的判断
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                //如果请求被取消，那么结果数组为空。
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已授权
                    callPhone(phoneNumber);
                } else {
                    showToast("授权失败");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs; the
        // activity closes only through finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("search".equals(searchType)) {
                clearData();
            } else {
                finish();
            }
            return true;
        }
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
