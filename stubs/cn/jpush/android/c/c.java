/*
 * Stand-in for an internal class of the JPush SDK (cn.jpush.android.c.c) that cn.jpush.android.c.a
 * uses: it holds the activity a Huawei-service error can be resolved in.
 */
package cn.jpush.android.c;

import android.app.Activity;

public final class c {
    public Activity a;
}
