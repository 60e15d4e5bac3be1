/*
 * Holds a list of ListBean entries, each a flat set of public String fields.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getNearbyData (z_new.php?op=near). */
public class NearbyBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String id;
        public String institutionAddress;
        public String institutionContact;
        public String institutionName;
        /**
         * The fields lat, lng and length are Strings, so any numeric use needs parsing first.
         */
        public String lat;
        public String length;
        public String lng;
    }
}
