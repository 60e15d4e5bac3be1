/*
 * Stand-in for TLSService of the Tencent IM demo's account library
 * (com.tencent.qcloud.tlslibrary), which no registry serves: remembers, in the app's preferences,
 * which users are logged in (so need no new login) until they log out, and the last error code it
 * was told of.
 */
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;
import android.content.SharedPreferences;

public class TLSService {

    private static final TLSService INSTANCE = new TLSService();
    private static int lastErrno;
    private SharedPreferences users;

    public static TLSService getInstance() {
        return INSTANCE;
    }

    public static void setLastErrno(int errno) {
        lastErrno = errno;
    }

    public static int getLastErrno() {
        return lastErrno;
    }

    void init(Context context) {
        users = context.getApplicationContext().getSharedPreferences("tls_users", Context.MODE_PRIVATE);
    }

    public boolean needLogin(String identifier) {
        return identifier == null || identifier.isEmpty() || users == null || !users.getBoolean(identifier, false);
    }

    public void setLoggedIn(String identifier) {
        if (users != null) users.edit().putBoolean(identifier, true).apply();
    }

    void clearUserInfo(String identifier) {
        if (users != null && identifier != null) users.edit().remove(identifier).apply();
    }
}
