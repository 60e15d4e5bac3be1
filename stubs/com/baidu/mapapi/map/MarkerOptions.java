/*
 * Stand-in for the Baidu map SDK's MarkerOptions (com.baidu.mapapi.map): an icon standing on a
 * point (its bottom centre on the point). Animation, layer and frame period don't apply to the
 * stand-in's still drawing.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        grow
    }

    LatLng position;
    String title;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions period(int period) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(this);
    }

    /** Where the icon is drawn (a 24 px square when there is no icon image). */
    Rect bounds(Projection projection, Context context) {
        Bitmap bitmap = icon != null ? icon.getBitmap(context) : null;
        int w = bitmap != null ? bitmap.getWidth() : 24;
        int h = bitmap != null ? bitmap.getHeight() : 24;
        Point p = projection.toScreenLocation(position);
        return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        Bitmap bitmap = icon != null ? icon.getBitmap(context) : null;
        Rect rect = bounds(projection, context);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, rect, null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawOval(rect.left, rect.top, rect.right, rect.bottom, paint);
        }
    }
}
