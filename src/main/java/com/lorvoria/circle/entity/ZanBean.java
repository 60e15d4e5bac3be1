/*
 * Holds a praise-list reply: a state code and a list of entries, each with a realname and a zid.
 * They are read through getters only, and nothing here sets the fields.
 */
package com.lorvoria.circle.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getZanListData (mg_post.php?mod=praise_list). */
public class ZanBean implements Serializable {
    private List<DataBean> data;
    private int state;

    public List<DataBean> getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    /**
     * Entries must be Serializable too, or serializing a reply whose list is non-empty fails.
     */
    public static class DataBean implements Serializable {
        private String realname;
        private String zid;

        public String getRealname() {
            return realname;
        }

        public String getZid() {
            return zid;
        }
    }
}
