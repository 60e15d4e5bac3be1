package com.lorvoria.home.entity;

import java.io.Serializable;

/**
 * Reply of OAApi.getLatitude (@Url), the map service's geocoder: status 0 and the place's
 * location and formatted address, or another status when nothing matches.
 */
public class AddressLocationBean implements Serializable {
    public int status;
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public LocationBean location;
        public String address;
    }

    public static class LocationBean implements Serializable {
        public double lat;
        public double lng;
    }
}
