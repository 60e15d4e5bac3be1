/*
 * Stand-in for InitBusiness of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: sets up the IM stand-in with the
 * log level saved by the app (a TIMLogLevel ordinal).
 */
package com.tencent.qcloud.presentation.business;

import android.content.Context;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

public class InitBusiness {

    /** The in-process service needs nothing from context. */
    public static void start(Context context, int logLevel) {
        TIMLogLevel[] levels = TIMLogLevel.values();
        TIMManager.getInstance().setLogLevel(levels[Math.max(0, Math.min(logLevel, levels.length - 1))]);
    }
}
