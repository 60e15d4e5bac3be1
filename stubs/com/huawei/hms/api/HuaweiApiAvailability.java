/*
 * Stand-in for Huawei Mobile Services' HuaweiApiAvailability (com.huawei.hms.api). The services
 * are not on this device and nothing here can install them: no error is user-resolvable and a
 * resolution attempt reports that the update failed.
 */
package com.huawei.hms.api;

import android.app.Activity;

public class HuaweiApiAvailability {

    public interface OnUpdateListener {
        void onUpdateFailed(ConnectionResult result);
    }

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public void resolveError(Activity activity, int errorCode, int requestCode, OnUpdateListener listener) {
        listener.onUpdateFailed(new ConnectionResult(errorCode));
    }
}
