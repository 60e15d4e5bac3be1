package com.lorvoria.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The machine code the login calls send: the device's ANDROID_ID, or, where the device gives
 * none, an id generated once and kept on the device.
 */
public class DeviceUtils {

    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // kept apart from "share_date", which logging out clears
            SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            id = sp.getString("uniqueId", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("uniqueId", id).commit();
            }
        }
        return id;
    }
}
