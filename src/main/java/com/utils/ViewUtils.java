/*
 * Screen size and dp conversion for views. dp2px uses DensityUtil, just as ScreenUtils.dp2px does.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.lorvoria.util.DensityUtil;

public class ViewUtils {

    /** The screen's size and density. */
    public static DisplayMetrics getScreenPar(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the passed object in place, which is why an Activity is needed for its
        // WindowManager.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
