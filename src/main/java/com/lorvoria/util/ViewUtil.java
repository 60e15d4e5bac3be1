/*
 * Sets one visibility value on every view passed, in the order given.
 */
package com.lorvoria.util;

import android.view.View;

public class ViewUtil {

    public static void setViewsVisible(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
