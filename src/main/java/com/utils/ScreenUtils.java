/*
 * Passes dp-to-pixel conversion and screen width straight through to the lorvoria util classes.
 */
package com.utils;

import android.content.Context;

import com.lorvoria.util.DensityUtil;
import com.lorvoria.util.Utils;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return Utils.getScreenWidth(context);
    }
}
