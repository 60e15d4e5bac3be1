/*
 * Stand-in for TlsBusiness of the Tencent IM demo's account library
 * (com.tencent.qcloud.tlslibrary), which no registry serves: sets up TLSService and logs a user
 * out of it.
 */
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;

public class TlsBusiness {

    public static void init(Context context) {
        TLSService.getInstance().init(context);
    }

    /** From now on identifier needs a new login. */
    public static void logout(String identifier) {
        TLSService.getInstance().clearUserInfo(identifier);
    }
}
