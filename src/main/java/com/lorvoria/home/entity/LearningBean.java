/*
 * Holds a list of ListBean entries, each with public String fields aid, title, catname and
 * dateline that callers read and set directly.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.learnList (z_new.php?op=learnData). */
public class LearningBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String aid;
        public String title;
        public String catname;
        public String dateline;
    }
}
