/*
 * Stand-in for the Baidu map SDK's Projection (com.baidu.mapapi.map): converts between screen
 * pixels of the map view and coordinates, in the Web Mercator projection (256 * 2^zoom pixels
 * around the world) centred on the map status.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final double size;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.size = 256 * Math.pow(2, status.zoom);
        this.centerX = x(status.target.longitude);
        this.centerY = y(status.target.latitude);
        this.width = width;
        this.height = height;
    }

    /** Share of the world's width (0..1) at a longitude. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Share of the world's height (0 at the top) at a latitude. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centerX + (point.x - width / 2.0) / size;
        double y = centerY + (point.y - height / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round((x(latLng.longitude) - centerX) * size + width / 2.0),
                (int) Math.round((y(latLng.latitude) - centerY) * size + height / 2.0));
    }
}
