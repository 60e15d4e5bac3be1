/*
 * Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): what an overlay is and
 * how the stand-in map view draws it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public abstract class OverlayOptions {

    Overlay newOverlay() {
        return new Overlay(this);
    }

    abstract void draw(Canvas canvas, Projection projection, Context context);

    static Path path(List<LatLng> points, Projection projection, boolean close) {
        Path path = new Path();
        for (LatLng latLng : points) {
            Point p = projection.toScreenLocation(latLng);
            if (path.isEmpty()) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }
}
