/*
 * Stand-in for ScreenUtils of the Tencent IM demo's UI library (com.tencent.qcloud.ui), which no
 * registry serves: dp to pixel conversion.
 */
package com.tencent.qcloud.ui.util;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
