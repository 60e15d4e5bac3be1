/*
 * Holds one button's settings, which a row reads through the package-private getters when it
 * builds its buttons. The width becomes the button's layout width, and a field left unset stays
 * null or 0.
 */
package com.tencent.qcloud.timchat_mg.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** One button of a row's swipe menu: its background, icon and width in pixels. */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(int resId) {
        // The icon is loaded immediately from the context given to the constructor.
        icon = ContextCompat.getDrawable(context, resId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    Drawable getBackground() {
        return background;
    }

    Drawable getIcon() {
        return icon;
    }

    int getWidth() {
        return width;
    }
}
