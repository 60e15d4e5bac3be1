/*
 * Stand-in for CheckPermissionUtils of the Tencent IM demo's UI library (com.tencent.qcloud.ui),
 * which no registry serves: whether the app may record audio.
 */
package com.tencent.qcloud.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CheckPermissionUtils {

    private static final CheckPermissionUtils INSTANCE = new CheckPermissionUtils();

    public static CheckPermissionUtils getinstance() {
        return INSTANCE;
    }

    public boolean isHasAudioRecordingPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
