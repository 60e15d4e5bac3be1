/*
 * Holds a data list of DataBean entries whose fields are all public Strings.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getPlacemechanism (mg_post.php?mod=map_list). */
public class MechanismBean implements Serializable {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String id;
        public String institutionAddress;
        public String institutionName;
        /**
         * Both lat and lng are Strings, so callers must parse them before using them as numbers.
         */
        public String lat;
        public String lng;
        public String name;
    }
}
