/*
 * Holds a list of ListBean entries, each with public String fields aid, bg, dateline, summary,
 * time and title that callers read and write directly.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.notice (z_new.php?op=getTzggList). */
public class NoticBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String aid;
        public String bg;
        public String dateline;
        public String summary;
        public String time;
        public String title;
    }
}
