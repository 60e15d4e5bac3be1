/*
 * Holds a list of ListBean entries, each a message with its id and dateline, all stored as public
 * String fields.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getNewsList (z_home.php?op=message_list). */
public class NewsListBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String dateline;
        public String id;
        public String message;
    }
}
