/*
 * Holds a social service list reply, used for both the full list and the user's own list: data
 * rows with collection, huifuNum, id, liulanNum, title, creatName, seidName and time, all strings.
 * liulanNum is public and also has a setter, so a screen can write a new value back into the row
 * it shows.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.societyList (mg_post.php?mod=shfwlist), societyInList (mg_post.php?mod=shfwlistOf_Me). */
public class SocietyBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String collection;
        private String huifuNum;
        private String id;
        public String liulanNum;
        /** Read by SocietyAdapter and SocietyReAdapter. */
        public String title;
        public String creatName;
        public String seidName;
        public String time;

        public String getCollection() {
            return collection;
        }

        public String getHuifuNum() {
            return huifuNum;
        }

        public String getId() {
            return id;
        }

        public String getLiulanNum() {
            return liulanNum;
        }

        /**
         * Replaces the string in place. To add one, parse it, add and format it, for example "12"
         * becomes "13".
         */
        public void setLiulanNum(String liulanNum) {
            this.liulanNum = liulanNum;
        }
    }
}
