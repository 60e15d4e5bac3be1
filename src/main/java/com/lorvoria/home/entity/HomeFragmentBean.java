/*
 * Holds a state string and one ListBean, whose banner list carries BannerBean entries beside five
 * plain strings. All fields are public and every nested type is Serializable, so the whole object
 * graph can go through Java serialization as one.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getData (z_home.php?op=home). */
public class HomeFragmentBean implements Serializable {
    /**
     * A single ListBean object, not a list, despite the field name.
     */
    public ListBean list;
    public String state;

    public static class ListBean implements Serializable {
        public List<BannerBean> banner;
        public String dic;
        public String dicname;
        public String fwts;
        public String perfect;

        public static class BannerBean implements Serializable {
            public String content;
            public String fontcolor;
            public String hdid;
            public String id;
            public String img;
            public String info;
            public String num;
            public int t;
            public String time;
            public String title;
            public String type;
            public String url;
        }
    }
}
