/*
 * Holds a map point reply: a state string plus data rows, each with id, type, institutionName,
 * institutionIntroduce, lat and lng.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getPlaceRevolution (mg_post.php?mod=map_point). */
public class PlaceRevolutionBean implements Serializable {
    public List<DataBean> data;
    public String state;

    public static class DataBean implements Serializable {
        public String id;
        public String institutionIntroduce;
        public String institutionName;
        /**
         * lat and lng are strings, so they must be parsed to numbers before use as a map position,
         * for example "31.2" to 31.2.
         */
        public String lat;
        public String lng;
        public String type;
    }
}
