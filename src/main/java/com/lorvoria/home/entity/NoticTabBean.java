/*
 * Holds a list of ListBean entries, each pairing a catid string with a name string, both public.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getNoticeTab (z_new.php?op=getTzggCat). */
public class NoticTabBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String catid;
        public String name;
    }
}
