package com.lorvoria.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: holds the application context for the many helpers that need one
 * outside an activity.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
