package com.obsalor;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * The push alias of this device: the signed-in account's id, so the server can push to the
 * member; an empty alias (logging out) removes it.
 */
public class JpushUtils {

    private static int sequence;

    public JpushUtils(Context context) {
    }

    public void setAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias)) {
            JPushInterface.deleteAlias(context, ++sequence);
        } else {
            JPushInterface.setAlias(context, ++sequence, alias);
        }
    }
}
