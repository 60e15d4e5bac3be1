/*
 * Two values drive the screen: myPosition, filled once by the location listener, and target,
 * filled from the starting intent or by a search reply. Every change to either calls showTarget,
 * which clears the map and redraws from both, so the drawing depends on their current values and
 * not on which one arrived first. send reads the same two fields to build the result. onDestroy
 * disposes pending searches and stops the location client before the map is released.
 */
package com.baidumap;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.entity.AddressLocationBean;
import com.lorvoria.netconfig.RetrofitHelper;

import java.util.Arrays;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds a place by its name or address (the map service's geocoder, OAApi.getLatitude, at the
 * setting geocoder_url) and shows it on the map with the path from the user's position and its
 * distance. Started by the map's search bar (from "1"), by a chat location message (type
 * "showPath" with name, lat, long: the place is given) and by the chat for a result (no "from"):
 * then "发送" returns the found place, or the user's own position, as adress, name, lat, long.
 */
public class LocationDemo extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private EditText etSearch;
    private TextView tvPath;
    private LocationClient mLocationClient;
    /**
     * The user's position from the first location fix; null until then.
     */
    private LatLng myPosition;
    /**
     * The place shown: from the intent for showPath, otherwise from the latest successful search,
     * and null before either.
     */
    private LatLng target;
    private String targetName;
    private String targetAddress;
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is set to null in onDestroy, so a fix that arrives after the screen is gone
            // is dropped here.
            if (location == null || mMapView == null) {
                return;
            }
            myPosition = new LatLng(location.getLatitude(), location.getLongitude());
            mBaiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
            // Only the first fix is used; the client is stopped, so the user's position is not
            // followed afterwards and the path is not redrawn as they move.
            mLocationClient.stop();
            showTarget();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_demo);
        mMapView = findViewById(R.id.mMapView);
        mBaiduMap = mMapView.getMap();
        etSearch = findViewById(R.id.et_search);
        tvPath = findViewById(R.id.tv_path);
        TextView title = findViewById(R.id.title);
        TextView rightTv = findViewById(R.id.right_tv);
        Intent intent = getIntent();
        // With showPath the caller fixes the place and the search bar is hidden; a missing lat or
        // long extra reads as 0.
        if ("showPath".equals(intent.getStringExtra("type"))) {
            targetName = intent.getStringExtra("name");
            target = new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("long", 0));
            findViewById(R.id.ll_search).setVisibility(View.GONE);
            title.setText(targetName);
        } else {
            title.setText("搜索地点");
        }
        // The send button shows only when the intent has no from extra or an empty one.
        rightTv.setVisibility(TextUtils.isEmpty(intent.getStringExtra("from")) ? View.VISIBLE : View.GONE);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString().trim());
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        // Draws a target given by the intent at once, without waiting for the first fix; the
        // listener draws again when the fix comes.
        showTarget();
    }

    private void search(final String place) {
        if (TextUtils.isEmpty(place)) {
            showToast("请输入要搜索的地点");
            return;
        }
        showDialog();
        RetrofitHelper.getOAApi().getLatitude(getString(R.string.geocoder_url), place, "json", getString(R.string.geocoder_key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressLocationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose a request still in flight; a reply after
                        // that reaches none of these callbacks.
                        searchDisposables.add(d);
                    }

                    @Override
                    public void onNext(AddressLocationBean bean) {
                        hideDialog();
                        // A non-zero status or a reply with no location leaves the previous target
                        // and drawing as they were.
                        if (bean.status != 0 || bean.result == null || bean.result.location == null) {
                            showToast("未找到该地点");
                            return;
                        }
                        target = new LatLng(bean.result.location.lat, bean.result.location.lng);
                        // The name shown is the text the user typed, not a name from the service.
                        targetName = place;
                        targetAddress = bean.result.address;
                        showTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        showToast("网络异常，请求数据失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The place, the straight path to it from the user and its length; the view fits both ends. */
    private void showTarget() {
        // Clearing first keeps at most one marker and one line on the map.
        mBaiduMap.clear();
        if (target == null) {
            if (myPosition != null) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(myPosition));
            }
            return;
        }
        mBaiduMap.addOverlay(new MarkerOptions().position(target).title(targetName)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.maker1)));
        // With no fix yet only the marker is drawn and centred; the listener's later call adds the
        // line and the distance.
        if (myPosition == null) {
            tvPath.setText(targetName);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(target));
            return;
        }
        mBaiduMap.addOverlay(new PolylineOptions().width(6).color(Color.parseColor("#2683EF"))
                .points(Arrays.asList(myPosition, target)));
        float[] meters = new float[1];
        // distanceBetween writes the distance in metres to meters[0].
        Location.distanceBetween(myPosition.latitude, myPosition.longitude, target.latitude, target.longitude, meters);
        // Under 1000 m the distance is rounded to whole metres, otherwise shown in km to one
        // decimal: 850.4 gives 850米, 12345 gives 12.3公里.
        tvPath.setText(targetName + "  距您约" + (meters[0] < 1000 ? Math.round(meters[0]) + "米"
                : String.format("%.1f公里", meters[0] / 1000)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(
                new LatLngBounds.Builder().include(myPosition).include(target).build()));
    }

    private void send() {
        // With no found place the user's own position is sent; with neither one yet, nothing is
        // returned and the screen stays open.
        LatLng place = target != null ? target : myPosition;
        if (place == null) {
            showToast("正在定位，请稍候");
            return;
        }
        Intent data = new Intent();
        // targetAddress is set only by a search, so a target from showPath sends null here; the
        // own position sends an empty address and the name 我的位置.
        data.putExtra("adress", target != null ? targetAddress : "");
        data.putExtra("name", target != null ? targetName : "我的位置");
        data.putExtra("lat", place.latitude);
        data.putExtra("long", place.longitude);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps a late search reply from calling showTarget on a released map;
        // mMapView is nulled after its onDestroy so the listener's check sees it.
        searchDisposables.dispose();
        mLocationClient.unRegisterLocationListener(locationListener);
        mLocationClient.stop();
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
