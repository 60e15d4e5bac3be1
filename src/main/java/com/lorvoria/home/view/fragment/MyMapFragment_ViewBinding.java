/*
 * Binds a MyMapFragment's map view, search controls and list to its fields and sends clicks from
 * five views to its single onViewClicked handler. The constructor looks up, casts and stores each
 * view, installs a debouncing listener on the clickable ones and keeps those views in private
 * fields. unbind, allowed once, nulls the target's fields and detaches those listeners.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lorvoria.R;

public class MyMapFragment_ViewBinding implements Unbinder {
    private MyMapFragment target;

    /**
     * These fields keep the five clicked views only for unbind. The img_nearby view has no target
     * field and is reachable only through view2131296897.
     */
    private View view2131296949;
    private View view2131296970;
    private View view2131296971;
    private View view2131297112;
    private View view2131296897;

    @UiThread
    public MyMapFragment_ViewBinding(final MyMapFragment target, View source) {
        this.target = target;

        View view;
        // mMapView is typed as the Baidu MapView, so the lookup throws here if the view at this id
        // is of another class.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.iv_currentLocation, "field 'iv_currentLocation' and method 'onViewClicked'");
        target.iv_currentLocation = Utils.castView(view, R.id.iv_currentLocation, "field 'iv_currentLocation'", ImageView.class);
        view2131296949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zoom_in, "field 'ivZoomIn' and method 'onViewClicked'");
        target.ivZoomIn = Utils.castView(view, R.id.iv_zoom_in, "field 'ivZoomIn'", ImageView.class);
        view2131296970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is ivZoomOnt while the id is iv_zoom_out. Both description strings repeat the
        // field name, so an error from this lookup names ivZoomOnt.
        view = Utils.findRequiredView(source, R.id.iv_zoom_out, "field 'ivZoomOnt' and method 'onViewClicked'");
        target.ivZoomOnt = Utils.castView(view, R.id.iv_zoom_out, "field 'ivZoomOnt'", ImageView.class);
        view2131296971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // clear_search and rl_map get no listener, so clicks on them never reach onViewClicked
        // through this class.
        target.clear_search = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'clear_search'", ImageView.class);
        target.rl_map = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rl_map'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        view2131297112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_nearby, "method 'onViewClicked'");
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMapFragment target = this.target;
        // A second unbind finds target null and throws. Because target is cleared first, even an
        // unbind that fails partway cannot be repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.iv_currentLocation = null;
        target.ivZoomIn = null;
        target.ivZoomOnt = null;
        target.clear_search = null;
        target.rl_map = null;
        target.ll_search = null;
        target.mRecyclerView = null;

        // Listeners are removed while the fields still hold the views, and only then are the
        // fields dropped. After that, neither this object nor the views keep the captured fragment
        // reachable.
        view2131296949.setOnClickListener(null);
        view2131296949 = null;
        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131296971.setOnClickListener(null);
        view2131296971 = null;
        view2131297112.setOnClickListener(null);
        view2131297112 = null;
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
    }
}
