package com.tencent.qcloud.timchat_mg.utils;

import android.os.SystemClock;

public class MyUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClick = -MIN_INTERVAL;

    /** True for a click within a second of the last one that was let through. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
