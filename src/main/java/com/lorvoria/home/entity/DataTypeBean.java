/*
 * Holds categories as catid and catname strings with an int state, all as public fields.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.datatypeList (z_new.php?op=catList). */
public class DataTypeBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String catid;
        public String catname;
        public int state;
    }
}
