/*
 * Stand-in for the Tencent IM SDK's TIMLocationElem (the SDK is not served by any registry): a
 * location element.
 */
package com.tencent;

public class TIMLocationElem extends TIMElem {

    private double latitude, longitude;
    private String desc;

    public TIMLocationElem() {
        super(TIMElemType.Location);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
