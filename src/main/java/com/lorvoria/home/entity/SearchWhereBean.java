/*
 * Holds the reply of a global search split by kind: twelve hit lists (dyfl, gdmg, lszl, news, pic,
 * shz, train, tzgg, user, wj, zbjs, zzq), a state string and twelve int fields t1 to t12. Every
 * hit type has homename2, id, a PicBean list, time and title. A few add their own fields: lat and
 * lng on GdmgBean, type on LszlBean, uid on ShzBean, and end_view, is and type on WjBean. All the
 * types are separate classes even where their fields match, so code that handles several kinds
 * must copy fields from each.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.searchAllData (jsonp.php?mod=search3). */
public class SearchWhereBean implements Serializable {
    public List<DyflBean> dyfl;
    public List<GdmgBean> gdmg;
    public List<LszlBean> lszl;
    public List<NewsBean> news;
    /**
     * The element type is PicBeanX, kept apart from the picture type PicBean; each PicBeanX hit
     * holds its own list of PicBean pictures.
     */
    public List<PicBeanX> pic;
    public List<ShzBean> shz;
    public String state;
    /**
     * t1 to t12 are ints, so any of them not set by the reply stays 0.
     */
    public int t1;
    public int t10;
    public int t11;
    public int t12;
    public int t2;
    public int t3;
    public int t4;
    public int t5;
    public int t6;
    public int t7;
    public int t8;
    public int t9;
    public List<TrainBean> train;
    public List<TzggBean> tzgg;
    public List<UserBean> user;
    public List<WjBean> wj;
    public List<ZbjsBean> zbjs;
    public List<ZzqBean> zzq;

    public static class DyflBean implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
    }

    public static class GdmgBean implements Serializable {
        public String homename2;
        public String id;
        /**
         * Only this hit type carries a position; lat and lng are strings and must be parsed before
         * use.
         */
        public String lat;
        public String lng;
        public List<PicBean> pic;
        public String time;
        public String title;
    }

    public static class LszlBean implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
        public String type;
    }

    public static class NewsBean implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
    }

    public static class PicBeanX implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
    }

    public static class ShzBean implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
        public String uid;
    }

    public static class TrainBean implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
    }

    public static class TzggBean implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
    }

    public static class UserBean implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
    }

    /**
     * Has the same extra fields as SearchListBean (end_view, is and type), except that there type
     * is an int and type2 is a string, so copying a WjBean into a row needs a decision about where
     * type goes.
     */
    public static class WjBean implements Serializable {
        public String end_view;
        public String homename2;
        public String id;
        public String is;
        public List<PicBean> pic;
        public String time;
        public String title;
        public String type;
    }

    public static class ZbjsBean implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
    }

    public static class ZzqBean implements Serializable {
        public String homename2;
        public String id;
        public List<PicBean> pic;
        public String time;
        public String title;
    }
}
