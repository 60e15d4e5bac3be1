/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map), the controller of a rendered
 * online map: keeps the status, the overlays, the device-position layer and the listeners of one
 * MapView. Every status change (and a change of the view's size, which changes the area shown) is
 * reported to the status listener; a tap on a marker's icon goes to the marker listener.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        /** Reason given for changes made through setMapStatus / animateMapStatus. */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f, 0f);
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    /** Null until the view has a size. */
    public Projection getProjection() {
        return view.getWidth() > 0 ? new Projection(status, view.getWidth(), view.getHeight()) : null;
    }

    /** Applies the update; only a status that differs from the current one is reported. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.change != null ? status.with(update.change) : fit(update.bounds);
        MapStatus before = status;
        status = new MapStatus(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.overlook);
        if (before.target.latitude != status.target.latitude || before.target.longitude != status.target.longitude
                || before.zoom != status.zoom || before.overlook != status.overlook) {
            view.invalidate();
            reportStatus();
        }
    }

    /** The stand-in draws no animation: the change is applied at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** Centres the bounds and, once the view has a size, zooms so that they fill it. */
    private MapStatus fit(LatLngBounds bounds) {
        float zoom = status.zoom;
        if (view.getWidth() > 0) {
            double w = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
            double h = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
            double scale = Math.min(view.getWidth() / (256 * w), view.getHeight() / (256 * h));
            zoom = (float) (Math.log(scale) / Math.log(2));
        }
        return new MapStatus(bounds.getCenter(), zoom, status.overlook);
    }

    void reportStatus() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.invalidate();
    }

    /** The SDK's older spelling of setMyLocationConfiguration. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        setMyLocationConfiguration(configuration);
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        if (projection == null) {
            return;
        }
        for (Overlay overlay : overlays) {
            overlay.options.draw(canvas, projection, view.getContext());
        }
        if (myLocationEnabled && myLocationData != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocationData.latitude, myLocationData.longitude));
            BitmapDescriptor icon = myLocationConfiguration != null ? myLocationConfiguration.customMarker : null;
            Bitmap bitmap = icon != null ? icon.getBitmap(view.getContext()) : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() / 2f, null);
            } else {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.BLUE);
                canvas.drawCircle(p.x, p.y, 10, paint);
            }
        }
    }

    /** Hands a tap to the marker listener when it hits a marker's icon (the topmost one). */
    boolean tap(int x, int y) {
        Projection projection = getProjection();
        if (projection == null || markerListener == null) {
            return false;
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker
                    && ((MarkerOptions) overlay.options).bounds(projection, view.getContext()).contains(x, y)) {
                markerListener.onMarkerClick((Marker) overlay);
                return true;
            }
        }
        return false;
    }
}
