/*
 * Holds a receipt list reply: a state string plus rows of name, photo and username. In each row
 * goin is the one int field, so it stays 0 when never set.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getPersonData (z_home.php?op=receipt_list2). */
public class PersonBean implements Serializable {
    public List<ListBean> list;
    public String state;

    public static class ListBean implements Serializable {
        public int goin;
        public String name;
        public String photo;
        public String username;
    }
}
