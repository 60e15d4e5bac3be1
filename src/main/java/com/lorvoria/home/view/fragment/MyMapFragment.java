/*
 * Shows a map screen that tracks the device location and draws markers for places inside the
 * visible area. Tapping a category, or the end of a pan or zoom, sends the visible corner
 * coordinates and the selected type ids to the presenter. The presenter answers through
 * showSuccessView, which redraws every marker. Tapping a marker opens a bottom sheet with detail
 * and navigation actions. Location and the orientation sensor follow the fragment's start and stop
 * lifecycle, and the map view follows resume, pause and destroy.
 */
package com.lorvoria.home.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidumap.LocationDemo;
import com.lorvoria.R;
import com.lorvoria.base.LazyLoadFragment;
import com.lorvoria.home.adapter.MapItemAdapter;
import com.lorvoria.home.contract.PlaceRevolutionContract;
import com.lorvoria.home.entity.MapBean;
import com.lorvoria.home.entity.MechanismBean;
import com.lorvoria.home.entity.PlaceRevolutionBean;
import com.lorvoria.home.presenter.PlaceRevolutionPresenter;
import com.lorvoria.home.selfview.MyOrientationListener;
import com.lorvoria.home.view.activity.NearbyActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.utils.HomeDataUtils;
import com.utils.MyFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener for district search results; the bounds, type
 * filter and current position fields below are shared across the callbacks.
 */
public class MyMapFragment extends LazyLoadFragment implements PlaceRevolutionContract.View,OnGetDistricSearchResultListener {
  @BindView(R.id.mMapView)
    MapView mMapView;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
    private View view;
    private Context mContext;
    Unbinder unbinder;
    // 定位相关
    private BaiduMap mBaiduMap;
    @BindView(R.id.iv_zoom_in)
    ImageView ivZoomIn;
    @BindView(R.id.iv_zoom_out)
    ImageView ivZoomOnt;
    @BindView(R.id.iv_currentLocation)
    ImageView iv_currentLocation;
    @BindView(R.id.clear_search)
    ImageView clear_search;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    private LocationClient mLocationClient;
    public MyLocationListenner mLocationListener;
    private MyLocationConfiguration.LocationMode mLocationMode;
    /**
     * Last known position, set only by MyLocationListenner; until the first fix it stays 0.0, 0.0,
     * so the locate button and the nearby screen would use that point.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private BitmapDescriptor mIconLocation;
    private MyOrientationListener myOrientationListener;
    private float mCurrentDirection;
    /**
     * True until the first fix arrives; that fix zooms to 12 around the device, and later fixes
     * only re-center.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private LoadingDailog dialog;
    private Dialog mCameraDialog;
    private PlaceRevolutionContract.Presenter placeRevolutionPresenter;
    /**
     * Cleared by the first visible change in onFragmentVisibleChange; nothing else reads it.
     */
    private boolean isFirst = true;
    /**
     * Visible-area corners, kept as strings for the presenter. They stay null until the first
     * onMapStatusChangeFinish, so a category tap before then sends nulls.
     */
    private String leftLat;
    private String leftLng;
    private String rightLat;
    private String rightLng;
    private DistrictSearch mDistrictSearch;
    /**
     * Map center captured when a pan or zoom finishes; addOverlays moves back to it after
     * redrawing.
     */
    private LatLng center_latLng;
    private MapItemAdapter mapItemAdapter;
    /**
     * Category entries for the horizontal list; each entry's state toggles between "0" and "1" on
     * tap.
     */
    private List<MapBean> listdata = new ArrayList<>();
    /**
     * Comma-joined ids of the selected categories, or "" when none is selected.
     */
    private String typeId;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    private String uid;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initView and setData, because both use the bound views.
        view = inflater.inflate(R.layout.fragment_mymap, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        setData();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Falls back to "" when no uid has been stored.
        uid = (String) SharedPreferencesUtils.getParam(getActivity(),"uid","");
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        // Starts at zoom 15; the first location fix later animates to zoom 12.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15f);
        mBaiduMap.setMapStatus(msu);
        mLocationMode = MyLocationConfiguration.LocationMode.NORMAL;
        mLocationClient = new LocationClient(mContext);
        mLocationListener = new MyLocationListenner();
        mLocationClient.registerLocationListener(mLocationListener);
        // Passing no icon uses the SDK default marker until the first fix supplies mIconLocation.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mLocationMode, true, null));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Results come back to onGetDistrictResult on this fragment.
        mDistrictSearch = DistrictSearch.newInstance();
        mDistrictSearch.setOnDistrictSearchListener(this);
        // 定位初始化
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // Requests a fix every 1000 ms, but the listener stops the client after the first one it
        // handles, so each start yields about one update.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        // 初始化图标
        mIconLocation = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked);
        // Only stores the heading; it is applied when the next location fix builds MyLocationData.
        myOrientationListener = new MyOrientationListener(getActivity());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mCurrentDirection = x;
            }
        });
        initMarker();
        // Every finished pan or zoom recomputes the visible bounds and reloads markers.
        mMapView.getMap().setOnMapStatusChangeListener(mapListener);
        // The presenter is created lazily here and in initData, whichever runs first.
        if (placeRevolutionPresenter == null) {
            placeRevolutionPresenter = new PlaceRevolutionPresenter(this);
        }
        placeRevolutionPresenter.getInToPlaceClickNumToServer(uid);
    }
    private void setData() {
        // Rebuilt from the static category data each time the view is created, so earlier
        // selections are lost.
        listdata.clear();
        listdata.addAll(HomeDataUtils.getMapTypeData());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mapItemAdapter = new MapItemAdapter(getActivity(), listdata);
        mRecyclerView.setAdapter(mapItemAdapter);
        mapItemAdapter.setOnItemClickListener(new MapItemAdapter.OnItemClick() {
            @Override
            public void OnItem(int positon) {
                StringBuilder str = new StringBuilder();
                if ("0".equals(listdata.get(positon).state)) {
                    listdata.get(positon).state="1";
                } else {
                    listdata.get(positon).state="0";
                }
                // Appends each selected id followed by a comma; for example, ids 2 and 5 build
                // "2,5,", and the substring below trims it to "2,5".
                for (MapBean mapBean : listdata) {
                    String state = mapBean.state;
                    if ("1" == state) {
                        str.append(mapBean.id).append(",");
                    }
                }
                String str2 = str.toString();
                if (!TextUtils.isEmpty(str2)){
                    typeId = str2.substring(0, str2.length() - 1);
                }else{
                    typeId = "";
                }
                initData();
                // Redraws the list so the toggled entry shows its new state.
                mapItemAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_search,R.id.iv_zoom_in, R.id.iv_zoom_out, R.id.iv_currentLocation,R.id.img_nearby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zoom_in:
                performZoomIn();
                break;
            case R.id.iv_zoom_out:
                performZoomOut();
                break;
            case R.id.iv_currentLocation:
                // Animates to the stored last fix without changing the zoom.
                centerToMyLocation(mCurrentLat, mCurrentLon);
                break;
            case R.id.ll_search:
                Intent searchIntent = new Intent(getActivity(), LocationDemo.class);
                searchIntent.putExtra("from","1");
                startActivity(searchIntent);
                break;
            case R.id.img_nearby:
                // Passes the last fix as strings; before any fix these are "0.0".
                NearbyActivity.startNearbyActivity(getActivity(),String.valueOf(mCurrentLat),String.valueOf(mCurrentLon));
                break;
        }
    }
    BaiduMap.OnMapStatusChangeListener mapListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            Log.i("MapStatus","onMapStatusChangeStart-------1");
        }
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            Log.i("MapStatus","onMapStatusChangeStart-------2");
        }
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            Log.i("MapStatus","onMapStatusChange-------3");
        }
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Only the finish callback does work; the other three just log.
            center_latLng = mapStatus.target;
            final Point point = new Point();
            point.x = 0;
            point.y = 0;
            if (mBaiduMap != null && point != null && mBaiduMap.getProjection() != null) {
                // Screen pixel (0,0) is projected to the top-left corner of the visible area, and
                // the full display width and height give the bottom-right corner.
                LatLng leftTop = mBaiduMap.getProjection().fromScreenLocation(point);
                leftLat = String.valueOf(leftTop.latitude);
                leftLng = String.valueOf(leftTop.longitude);
                DisplayMetrics dis = new DisplayMetrics(); // 获取屏幕信息,获取屏幕密度
                // Uses the whole display size rather than the map view's size, so the lower-right
                // corner is the screen corner.
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dis);
                Point rightBottom = new Point();
                rightBottom.x = dis.widthPixels; // 得到屏幕的宽度(像素)
                rightBottom.y = dis.heightPixels; // 得到屏幕的高度(像素)
                LatLng rightB = mBaiduMap.getProjection().fromScreenLocation(rightBottom);
                rightLat = String.valueOf(rightB.latitude);
                rightLng = String.valueOf(rightB.longitude);
                initData();
            }
        }
    };
    private void initData() {
        // Lazily creates the presenter in case this runs before initView.
        if (placeRevolutionPresenter == null) {
            placeRevolutionPresenter = new PlaceRevolutionPresenter(this);
        }
        // Turns a null typeId into "" so the request always carries a string.
        if(TextUtils.isEmpty(typeId)){
            typeId = "";
        }
        placeRevolutionPresenter.getMarkerDataToServer(true, leftLat, leftLng, rightLat, rightLng,typeId);
    }
    private void initMarker() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Builds a new bottom sheet for the tapped marker from the bean stored in its
                // extra info.
                showBottomSheetActionBar(marker);
                return false;
            }
        });
    }
    private void showBottomSheetActionBar (Marker marker) {
        // One dialog instance is reused; its content view is replaced on each marker tap.
        if (null == mCameraDialog) {
            mCameraDialog = new Dialog(getActivity(), R.style.BottomDialog);
        }
        RelativeLayout sheetView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_map_mark, null);
        TextView textView_title = sheetView.findViewById(R.id.tv_title);
        TextView textView_content = sheetView.findViewById(R.id.tv_content);
        TextView textView_look = sheetView.findViewById(R.id.tv_look);
        TextView textView_navigation = sheetView.findViewById(R.id.tv_navigation);
        ImageView imageView_close = sheetView.findViewById(R.id.img_close);
        Bundle extraInfo = marker.getExtraInfo();
        // The bean was stored under "info" by addOverlays when the marker was added.
        PlaceRevolutionBean.DataBean info = (PlaceRevolutionBean.DataBean) extraInfo.getSerializable("info");
        //需要展示信息的实体类
        if (extraInfo == null) {
            textView_look.setVisibility(View.GONE);
        }
        textView_title.setText(info.institutionName);
        textView_content.setText(info.institutionIntroduce);
        textView_navigation.setText("导航");
        textView_look.setText("查看详情");
        textView_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraDialog != null) {
                    mCameraDialog.dismiss();
                }
                if(!TextUtils.isEmpty(info.id)){
                     String url = "https://www.portal.example/article/map_detail.php?id="+ info.id;
                    WebActivity.startWebActivity(mContext, url, info.institutionName, "机构详情",
                            Double.parseDouble(info.lat),Double.parseDouble(info.lng));
                }
            }
        });
        textView_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraDialog != null) {
                    mCameraDialog.dismiss();
                }
                LatLng pt = marker.getPosition();
                Uri mUri;
                if (MyFileUtils.hasPackage(getActivity(),"com.baidu.BaiduMap")) {
                    // Driving directions to the marker's latitude, longitude and title.
                    mUri = Uri.parse("baidumap://map/direction?destination=latlng:"
                            + pt.latitude + "," + pt.longitude + "|name:" + marker.getTitle()
                            + "&mode=driving");
                    Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(intent);
                } else if (MyFileUtils.hasPackage(getActivity(),"com.autonavi.minimap")) {
                    mUri = Uri.parse("geo:" + pt.latitude + "," + pt.longitude + "?q=" + marker.getTitle());
                    Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(intent);
                } else if (MyFileUtils.hasPackage(getActivity(),"com.tencent.map")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Route plan from a 0,0 start to the marker, in bus mode.
                    intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0"
                            + "&to=" + marker.getTitle() +
                            "&tocoord=" + pt.latitude + "," + pt.longitude + "&policy=1&referer=myapp"));
                    startActivity(intent);
                }else {
                    ToastUtil.showShort(getActivity(),"请安装百度、高德、腾讯地图方可导航");
                }
            }
        });

        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        // Anchors the sheet at the bottom at full screen width, with height wrapping its content.
        mCameraDialog.setContentView(sheetView);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width =  getResources().getDisplayMetrics().widthPixels;
        sheetView.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }
    public void centerToMyLocation(double lat, double lon) {
        // Moves the center only, keeping the current zoom.
        LatLng cenpt = new LatLng(lat, lon);
        //定义地图状态
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }
    private void performZoomIn() {
        float maxZoom = mBaiduMap.getMaxZoomLevel();
        float zoom = mBaiduMap.getMapStatus().zoom;
        // Steps one level up but never past the maximum; for example, zoom 20.5 with a max of 21
        // would give 21.5, so it clamps to 21 and shows the toast.
        if (zoom + 1.f < maxZoom) {
            zoom = zoom + 1.f;
        } else {
            zoom = maxZoom;
            showToast("当前已经是最大级别");
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoom);
        mBaiduMap.animateMapStatus(msu);
    }
    private void performZoomOut() {
        float minZoom = mBaiduMap.getMinZoomLevel();
        float zoom = mBaiduMap.getMapStatus().zoom;
        // Steps one level down but not below the minimum; for example, zoom 3.5 with a min of 3
        // clamps to 3 and shows the toast.
        if (zoom - 1.f > minZoom) {
            zoom = zoom - 1.f;
        } else {
            zoom = minZoom;
            showToast("当前已经是最小级别");
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoom);
        mBaiduMap.animateMapStatus(msu);
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (isFirst) {
                isFirst = false;
                return;
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // 开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        // The listener unregisters itself and stops the client after each fix, so starting again
        // here re-registers it to get a fresh fix.
        if (!mLocationClient.isStarted()) {
            mLocationClient.registerLocationListener(mLocationListener);
            mLocationClient.start();
        }
        // 开启方向传感器
        myOrientationListener.start();

    }
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume(); //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
    }
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause(); //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
    }
    @Override
    public void onStop() {
        super.onStop();
        // 关闭图层定位
        mBaiduMap.setMyLocationEnabled(false);
        myOrientationListener.stop();
    }
    @Override
    public void onDestroy() {
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mLocationClient.unRegisterLocationListener(mLocationListener);
        mLocationClient.stop();
        mMapView.onDestroy();
        mMapView = null;
        mDistrictSearch.destroy();
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix or a destroyed map view shows the connection-failure toast and skips the
            // update.
            if (location == null || mMapView == null) {
                Toast.makeText(getActivity(), "网络无法连接，定位失败！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Combines the fix with the last heading from the orientation sensor and uses the
            // fix's radius as the accuracy circle.
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection)
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // 设置自定义图标
            MyLocationConfiguration config = new MyLocationConfiguration(
                    mLocationMode, true, mIconLocation);
            mBaiduMap.setMyLocationConfigeration(config);
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(12.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            } else {
                centerToMyLocation(mCurrentLat, mCurrentLon);
            }
            // Stops after handling one fix, so the location client runs once per start.
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
    }
    @Override
    public void showSuccessView(PlaceRevolutionBean model) {
        // When Utils.JumpFinger returns 0 for the response state, the existing markers are left as
        // they are.
        if (Utils.JumpFinger(getActivity(),model.state,false)==0){
            return;
        }
        List<PlaceRevolutionBean.DataBean> list = model.data;
        if (list != null && list.size() > 0) {
            addOverlays(list);
        } else {
            // An empty or missing list clears every overlay, leaving no markers.
            mBaiduMap.clear();
        }
    }
    /**
     * 添加Marker覆盖物
     */
    private void addOverlays(List<PlaceRevolutionBean.DataBean> list) {
        // Clears all overlays, including any district outline, before adding the new markers.
        mBaiduMap.clear();//清除覆盖物
        Marker realtimeMarker = null;
        for (PlaceRevolutionBean.DataBean bean : list) {
            // A bean with an empty lat or lng gets no marker. Other coordinates are parsed for
            // every bean before the name check, so non-numeric text throws.
            if (TextUtils.isEmpty(bean.lat) || TextUtils.isEmpty(bean.lng)) {
                continue;
            }
            LatLng latLng = new LatLng(Double.parseDouble(bean.lat), Double.parseDouble(bean.lng));
            View view = View.inflate(getActivity(), R.layout.map_item_place, null);
            ImageView itemImg = view.findViewById(R.id.img_mark);
            TextView mark_name = view.findViewById(R.id.mark_name);
            // Type "1" to "4", "35" and "36" each have their own marker image; any other type,
            // including null, uses maker7.
            if("1".equals(bean.type)){
                itemImg.setImageResource(R.drawable.maker1);
            }else if("2".equals(bean.type)){
                itemImg.setImageResource(R.drawable.maker2);
            }else if("3".equals(bean.type)){
                itemImg.setImageResource(R.drawable.maker3);
            }else if("4".equals(bean.type)){
                itemImg.setImageResource(R.drawable.maker4);
            }else if("35".equals(bean.type)){
                itemImg.setImageResource(R.drawable.maker5);
            }else if("36".equals(bean.type)){
                itemImg.setImageResource(R.drawable.maker6);
            }else{
                itemImg.setImageResource(R.drawable.maker7);
            }
            // Only beans with a non-empty name get a marker, because the name is drawn into the
            // marker icon and used as its title.
            if(bean!=null&&bean.institutionName!=null&&!bean.institutionName.equals("")){
                mark_name.setText(bean.institutionName);
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
                OverlayOptions options = new MarkerOptions()
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .position(latLng)
                        .zIndex(10) // 设置marker所在层级
                        .period(10)
                        .title(bean.institutionName)
                        .icon(bitmap);
                /**在地图上添加Marker，并显示*/
                realtimeMarker = (Marker) mBaiduMap.addOverlay(options);
                // Stores the bean on the marker so showBottomSheetActionBar can read it back under
                // "info".
                Bundle args = new Bundle();
                args.putSerializable("info", bean);
                realtimeMarker.setExtraInfo(args);
            }
        }
        // Restores the center captured at the last finished pan or zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(center_latLng);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        // Hides the device location layer after markers are drawn; onStart turns it back on.
        mBaiduMap.setMyLocationEnabled(false);
    }
    @Override
    public void showSuccessView(String model) {
    }
    @Override
    public void showFailureView() {
    }
    @Override
    public void showProgress(boolean active) {
    }
    @Override
    public void showMechanismSuccessView(MechanismBean model) {

    }
    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        // Closes the loading dialog and clears old overlays before checking the result, so a
        // failed search still leaves an empty map.
        hideDialog();
        mBaiduMap.clear();
        if (districtResult == null) {
            return;
        }
        // Each boundary ring is drawn twice, as a dotted line and as a filled polygon. Every point
        // is added to one bounds builder so the final update fits all rings on screen.
        if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<List<LatLng>> polyLines = districtResult.getPolylines();
            if (polyLines == null) {
                return;
            }
            LatLngBounds.Builder builder=new LatLngBounds.Builder();
            for (List<LatLng> polyline : polyLines) {
                OverlayOptions ooPolyline = new PolylineOptions().width(0).points(polyline).dottedLine(true)
                        .color(getResources().getColor(R.color.red2));
                mBaiduMap.addOverlay(ooPolyline);
                OverlayOptions ooPolygon = new PolygonOptions().points(polyline).stroke(new Stroke(2, getResources().getColor(R.color.red)))
                        .fillColor(getResources().getColor(R.color.yellow));
                mBaiduMap.addOverlay(ooPolygon);
               for (LatLng latLng:polyline){
                   builder.include(latLng);
               }
            }
            // Fits the camera to the combined bounds of every ring.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
    @Override
    public void showDialog() {
        // Shows a cancelable loading dialog only when the network is available; otherwise it only
        // shows a toast and creates no dialog.
        if (Utils.isNetWorkAvailable(mContext)) {
            dialog = new LoadingDailog.Builder(mContext)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
            dialog.show();
        } else {
            ToastUtil.showShort(mContext, "网络异常，请检查网络连接");
        }
    }
    @Override
    public void hideDialog() {
        // Does nothing if no dialog was created or it is already hidden.
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
