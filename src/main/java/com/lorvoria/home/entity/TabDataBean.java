/*
 * A response made of a state string and a list of entries, each with a String id, a String name
 * and an int state.
 */
package com.lorvoria.home.entity;

import java.util.List;

public class TabDataBean {

    public String state;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String name;
        public int state;
    }
}
