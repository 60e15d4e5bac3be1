/*
 * Stand-in for the imnjh ImagePicker's LogUtils (com.imnjh.imagepicker.util), which no registry
 * serves: debug lines to android.util.Log.
 */
package com.imnjh.imagepicker.util;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
