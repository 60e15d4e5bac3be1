/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one position fix of the
 * device, in the device's own coordinates (WGS84).
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {

    private final Location fix;

    BDLocation(Location fix) {
        this.fix = fix;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public float getRadius() {
        return fix.getAccuracy();
    }

    public String getCoorType() {
        return "wgs84";
    }

    /** 61 for a satellite fix, 161 for a network one (the SDK's codes). */
    public int getLocType() {
        return LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 61 : 161;
    }
}
