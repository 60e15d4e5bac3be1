package com.utils;

import android.content.Context;

/**
 * Its own preference file, apart from "share_date": values here outlive clearing that one
 * (the login flag "loginSuccess").
 */
public class MySharedPrefresh {

    private static final String FILE_NAME = "my_spf";

    public static void putSpf(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
