/*
 * Activity that builds a nearby-institution search from a keyword, a picked province, city and
 * county, and toggled category chips, sends it through NearbyPresenter, and lists the results. The
 * chip grid sets typeId, the address picker sets provinceName, cityQ and areaNameQ, and the search
 * button calls initData, which hides the filter panel (llTopView) and sends the query map.
 * searchType set to "search" makes back (button or hardware key) return to the filter panel
 * through clearData("") with filters kept, instead of finishing. Result rows start map navigation,
 * dialing behind a CALL_PHONE permission check, or a web detail page.
 */
package com.lorvoria.home.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.MapItemAdapter;
import com.lorvoria.home.adapter.NearbyResultAdapter;
import com.lorvoria.home.contract.NearbyContract;
import com.lorvoria.home.entity.MapBean;
import com.lorvoria.home.entity.NearbyBean;
import com.lorvoria.home.presenter.NearbyPresenter;
import com.lorvoria.home.selfview.ClearableEditText;
import com.lorvoria.home.view.AddressPickTask;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.utils.HomeDataUtils;
import com.utils.MyFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询附近专业机构界面
 */

public class NearbyResultActivity extends BaseActivity implements NearbyContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView nearRecyclerView;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
    @BindView(R.id.query_edit)
    ClearableEditText queryEdit;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_searchView)
    RelativeLayout rlSearchView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.address_con)
    ConstraintLayout addressCon;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;


    /**
     * Category filter sent as "type". It starts as the "id" extra, but the chip handler overwrites
     * it with the selected chip ids, so the extra only holds until the first chip tap.
     */
    private String typeId;
    /**
     * Kept as raw strings from the intent and put into the request map unparsed.
     */
    private String lat;//当前位置的纬度
    private String lng;//当前位置的经度
    private NearbyPresenter presenter;
    private List<NearbyBean.ListBean> mList = new ArrayList<>();
    private NearbyResultAdapter nearbyListAdapter;
    private String searchTitle;
    private String address;
    private String searchType;//用于判断是否查询
    private String provinceName;//所属省份
    private String cityQ;//所属城市
    private String areaNameQ;//所属州县
    private List<MapBean> listdata = new ArrayList<>();
    private MapItemAdapter mapItemAdapter;
    /**
     * Held in a field so onRequestPermissionsResult can dial the same number after the user grants
     * permission.
     */
    private String phoneNumber;
    /**
     * Request code that onRequestPermissionsResult matches to continue the call.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * The "id", "lat" and "lng" extra keys must match the ones initView reads.
     */
    public static void startNearbyResultActivity(Context mContext, String id,String lat,String lng) {
        Intent intent = new Intent(mContext, NearbyResultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nearby);
        ButterKnife.bind(this);
        // setData runs before initView, so the chips are built before typeId is read from the
        // intent.
        setData();
        initView();
        initRecyclerView();
    }

    private void initView() {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
        title.setText("附近");
        typeId = getIntent().getStringExtra("id");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
    }

    private void initRecyclerView() {
        nearRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mList, so showSuccessView and clearData change the list in place and
        // then notify.
        nearbyListAdapter = new NearbyResultAdapter(this, mList);
        nearRecyclerView.setAdapter(nearbyListAdapter);
        nearbyListAdapter.setOnItemClick(new NearbyResultAdapter.OnItemClick() {
            @Override
            public void setCheckType(NearbyBean.ListBean listBean, String type) {
                // Dispatch is on the type string: "map" navigates, "callphone" dials, anything
                // else opens the detail page. Double.parseDouble throws if lat or lng is null or
                // not numeric; for the detail page an empty lat or lng is passed as 0.
                if ("map".equals(type)) {
                    goNavigation(Double.parseDouble(listBean.lat),Double.parseDouble(listBean.lng),listBean.institutionName);
                } else if ("callphone".equals(type)) {
                    phoneNumber = listBean.institutionContact;
                    startCallPhone(phoneNumber);
                } else {
                    if (!TextUtils.isEmpty(listBean.id)) {
                        String httpUrl = "https://www.portal.example/article/map_detail.php?id=" + listBean.id;
                        WebActivity.startWebActivity(NearbyResultActivity.this, httpUrl, listBean.institutionName, "机构详情",
                                TextUtils.isEmpty(listBean.lat) ? 0 : Double.parseDouble(listBean.lat),
                                TextUtils.isEmpty(listBean.lng) ? 0 : Double.parseDouble(listBean.lng));
                    }
                }
            }
        });
    }

    //地址选择器
    public void onAddressPicker() {
        // Shows a three-level picker. The province and county levels are both shown.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShort(NearbyResultActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // With no county, the choice is only shown as a toast and none of the three region
                // fields change.
                if (county == null) {
                    ToastUtil.showShort(NearbyResultActivity.this, province.getAreaName() + city.getAreaName());
                } else {
                    provinceName = province.getAreaName();
                    cityQ = city.getAreaName();
                    areaNameQ = county.getAreaName();
                    // "不限" at any level is stored as empty, so that level drops out of the filter.
                    if ("不限".equals(provinceName)) {
                        provinceName = "";
                    }

                    if ("不限".equals(cityQ)) {
                        cityQ = "";
                    }

                    if ("不限".equals(areaNameQ)) {
                        areaNameQ = "";
                    }

                    // If all three levels are empty, tvAddress keeps its previous text while the
                    // fields are already cleared.
                    if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityQ) && TextUtils.isEmpty(areaNameQ)) {
                        showToast("请选择正确的地址");
                    } else {
                        tvAddress.setText(provinceName + cityQ + areaNameQ);
                    }
                }
            }
        });
        task.execute("北京", "北京", "东城");
    }

    private void setData(){
        listdata.clear();
        listdata.addAll(HomeDataUtils.getMapTypeData());
        // Four-column vertical grid of category chips.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mapItemAdapter = new MapItemAdapter(this,listdata);
        mRecyclerView.setAdapter(mapItemAdapter);
        mapItemAdapter.setOnItemClickListener(new MapItemAdapter.OnItemClick() {
            @Override
            public void OnItem(int position) {
                StringBuilder stringBuilder = new StringBuilder();
                // Flips the tapped chip: "0" becomes "1", and any other value becomes "0".
                if ("0".equals(listdata.get(position).state)) {
                    listdata.get(position).state = "1";
                } else {
                    listdata.get(position).state = "0";
                }

                for (MapBean mapBean : listdata) {
                    if ("1" == mapBean.state) {
                        stringBuilder.append(mapBean.id);
                        stringBuilder.append(",");
                    }
                }
                String data = stringBuilder.toString();
                // Strips the trailing separator. For example, "3,7," becomes "3,7", and no
                // selected chip gives "".
                if (!TextUtils.isEmpty(data)) {
                    typeId = data.substring(0, data.length() - 1);
                } else {
                    typeId = "";
                }

                // Redraws the whole grid so every chip shows its current state.
                mapItemAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // The displayed address only counts toward the empty check below. The request uses the
        // separate region fields.
        searchTitle = queryEdit.getText().toString().trim();
        address = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(typeId)) {
            typeId = "";
        }

        if (TextUtils.isEmpty(provinceName)) {
            provinceName = "";
        }

        if (TextUtils.isEmpty(cityQ)) {
            cityQ = "";
        }

        if (TextUtils.isEmpty(areaNameQ)) {
            areaNameQ = "";
        }

        // If all six conditions are empty, the user gets a toast and the filter panel stays
        // visible.
        if (TextUtils.isEmpty(searchTitle) && TextUtils.isEmpty(address) && TextUtils.isEmpty(typeId) &&
                TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityQ) && TextUtils.isEmpty(areaNameQ)) {
            showToast("搜索条件不能为空");
            return;
        }

        // Hides the filters and the clear button. clearData shows them again.
        llTopView.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        if (TextUtils.isEmpty(searchTitle)) {
            searchTitle = "";
        }
        if (TextUtils.isEmpty(typeId)) {
            typeId = "";
        }

        // uid defaults to "" when none is stored.
        String uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("lat",lat);
        map.put("lng",lng);
        map.put("title", searchTitle);
        map.put("type", typeId);
        map.put("province", provinceName);
        map.put("city", cityQ);
        map.put("area", areaNameQ);

        // The presenter is created on the first search and reused for later ones.
        if (presenter == null) {
            presenter = new NearbyPresenter(this);
        }

        presenter.getNearbyDataToServer(map, true);

    }

    @OnClick({R.id.left_back, R.id.right_tv, R.id.address_con, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                SoftInputUtils.hideInput(this, queryEdit);
                // After a search, back returns to the filter panel with filters kept instead of
                // closing the screen.
                if ("search".equals(searchType)) {
                    clearData("");
                } else {
                    finish();
                }
                break;
            case R.id.right_tv:
                clearData("clear");
                break;
            case R.id.address_con:
                onAddressPicker();
                break;

            case R.id.tv_search:
                SoftInputUtils.hideInput(this, queryEdit);
                // Set before initData runs, so even a search rejected for empty conditions leaves
                // back in search mode.
                searchType = "search";
                initData();
                break;
        }
    }


    /**
     * Any call restores the filter panel and empties the results. A non-empty type also wipes
     * every filter field and the address label.
     */
    private void clearData(String type) {
        searchType = "";
        llTopView.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.GONE);
        mList.clear();
        nearbyListAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(type)) {
            searchTitle = "";
            address = "";
            provinceName = "";
            cityQ = "";
            areaNameQ = "";
            tvAddress.setText("");
            queryEdit.setText("");
            // Chip states are reset only when typeId is non-empty.
            if (!TextUtils.isEmpty(typeId)) {
                typeId = "";
                for (int i = 0; i < listdata.size(); i++) {
                    listdata.get(i).state = "0";
                }
                mapItemAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("search".equals(searchType)) {
                clearData("");
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default finish does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动第三方地图导航
     * @param lat
     * @param lng
     * @param name
     */
    private void goNavigation(double lat,double lng,String name){
        //百度地图
        if (MyFileUtils.isAppInstalled(this,"com.baidu.BaiduMap")){
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:"+lat+","+lng+"|name:"+name+"&mode=driving");
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }else if (MyFileUtils.isAppInstalled(this,"com.autonavi.minimap")){//高德地图
            Uri uri = Uri.parse("geo:"+lat+","+lng+"?q="+name);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }else if (MyFileUtils.isAppInstalled(this,"com.tencent.map")){//腾讯地图
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0&to="+name+"&tocoord="+lat+ "," + lng + "&policy=1&referer=myapp"));
            startActivity(intent);
        }else {
            ToastUtil.showShort(this,"请安装第三方地图方可导航");
        }
    }

    /**
     * 开启拨打电话
     * @param phone
     */
    private void startCallPhone(String phone){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_CALL_PHONE);//自动申请
            } else {
                callPhone(phone);
            }
        }else {//API level 低于23时
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, the user is sent to this app's settings page
                // instead of being asked again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {

                    showToast("请授权");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);//自动申请
                }

            }else {
                callPhone(phone);
            }
        }
    }

    /**
     * 拨打电话
     * @param phone
     */
    private void callPhone(String phone){
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 权限申请之后回调结果
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                //请求权限被授权
                if (grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    //真正调用实现拨打电话功能
                    callPhone(phoneNumber);
                }else {
                    //授权失败
                    showToast("授权失败");
                }
                break;
        }
    }


    @Override
    public void showProgress(boolean show) {
        // false does nothing. The dialog is closed in showSuccessView and showFailureView.
        if (show) {
            showDialog();
        }
    }

    @Override
    public void showSuccessView(NearbyBean nearbyBean) {
        hideDialog();
        // Old results are cleared first, so a null body or an empty list leaves the list empty
        // with the empty image shown.
        mList.clear();
        if (nearbyBean != null) {
            if (nearbyBean.list != null && nearbyBean.list.size() > 0) {
                mList.addAll(nearbyBean.list);
                ivEmpty.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
        }else{
            ivEmpty.setVisibility(View.VISIBLE);
        }
        nearbyListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureView() {
        // The previous list and empty-image state are kept. Only the dialog closes and a toast
        // appears.
        hideDialog();
        showToast("网络异常，请求数据失败");
    }
}
