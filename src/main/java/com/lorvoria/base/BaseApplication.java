package com.lorvoria.base;

import android.app.Application;
import android.content.Context;

import com.tencent.qcloud.timchat_mg.model.ILoadCallback;
import com.tencent.qcloud.timchat_mg.utils.MyAndroidAudioConverter;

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
        // the FFmpeg binary the chat's voice-to-text converts with (MyAndroidAudioConverter.convert needs it loaded)
        MyAndroidAudioConverter.load(this, new ILoadCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }
}
