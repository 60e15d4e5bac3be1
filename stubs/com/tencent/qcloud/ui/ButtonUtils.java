/*
 * Stand-in for ButtonUtils of the Tencent IM demo's UI library (com.tencent.qcloud.ui), which no
 * registry serves: tells a second tap on the same button within a second from a real one.
 */
package com.tencent.qcloud.ui;

import android.os.SystemClock;

public class ButtonUtils {

    private static final long INTERVAL = 1000;
    private static int lastId;
    private static long lastTime;

    public static synchronized boolean isFastDoubleClick(int buttonId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = buttonId == lastId && now - lastTime < INTERVAL;
        lastId = buttonId;
        lastTime = now;
        return fast;
    }
}
