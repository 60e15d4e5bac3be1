/*
 * Stand-in for the JPush SDK's internal logger (cn.jpush.android.d.e) that cn.jpush.android.c.a
 * uses; it writes to android.util.Log (e debug, f info, g warning, h error).
 */
package cn.jpush.android.d;

import android.util.Log;

public final class e {

    public static void e(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void h(String tag, String msg) {
        Log.e(tag, msg);
    }
}
