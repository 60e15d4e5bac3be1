/*
 * Holds a state string and a list of ListBean meetings, and each ListBean carries its own join
 * list of JoinBean people and a list2 of List2Bean aid and title pairs. All fields are public, so
 * callers read and write them directly.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getMeetingData (z_train.php?op=train). */
public class MeetingBean implements Serializable {
    public List<ListBean> list;
    public String state;

    public static class ListBean implements Serializable {
        public String address;
        public String addtime;
        /**
         * Both btn and num are int and read 0 when never filled, while the other scalars are
         * String and read null.
         */
        public int btn;
        public String contact;
        public String content;
        public String groupid;
        public List<JoinBean> join;
        public String main;
        public String message;
        public int num;
        public String state;
        public String tel;
        public String time;
        public String title;
        public String uid;
        public String zc;
        /**
         * Nested under each meeting, so every entry has its own list2, separate from the others.
         */
        public List<List2Bean> list2;

        public static class JoinBean implements Serializable {
            public String name;
            public String photo;
            public String uid;
            public String username;
        }

        public static class List2Bean implements Serializable {
            public String aid;
            public String title;
        }
    }
}
