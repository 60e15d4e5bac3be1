/*
 * Wraps one ListBean, not a list despite the field name, holding a message string and its dateline
 * string.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getNewsDetail (z_home.php?op=message_details). */
public class NewsDetailBean implements Serializable {
    public ListBean list;

    public static class ListBean implements Serializable {
        public String dateline;
        public String message;
    }
}
