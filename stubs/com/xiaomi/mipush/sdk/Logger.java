/*
 * Stand-in for the Xiaomi push SDK's Logger (com.xiaomi.mipush.sdk): the app hands it the logger
 * the push client should write to. The stand-in client has nothing to log, so the logger only
 * hears its tag.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    public static void setLogger(Context context, LoggerInterface logger) {
        logger.setTag(context.getPackageName());
    }
}
