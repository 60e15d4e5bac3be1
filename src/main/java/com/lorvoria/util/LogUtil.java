/*
 * Writes to Android's log: d under the fixed app tag, i under the caller's tag.
 */
package com.lorvoria.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "lorvoria";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
