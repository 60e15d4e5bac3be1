/*
 * A Serializable response made of a state string and a list of history entries. Both the outer
 * class and ListBean implement Serializable, so the whole object, list items included, can be
 * serialized in one piece.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

public class SocialHistoryBean implements Serializable{

    public String state;
    public List<ListBean> list;


    public static class ListBean implements Serializable{

        public String id;
        public String uid;
        public String time;
        public String name;
        public String type;
        public String dicid1;
        public String dicid2;
        public String dicid3;
        public String title;
        public String content;
    }
}
