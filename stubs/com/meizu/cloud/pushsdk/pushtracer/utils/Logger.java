/*
 * Stand-in for the Meizu push SDK's Logger (com.meizu.cloud.pushsdk.pushtracer.utils): writes to
 * android.util.Log.
 */
package com.meizu.cloud.pushsdk.pushtracer.utils;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
