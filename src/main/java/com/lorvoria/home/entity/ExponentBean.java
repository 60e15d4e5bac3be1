/*
 * Holds a list of entries together with a single state for the whole reply. Each DataBean's id,
 * title, pubtime, end_view, collection, is and type2 are strings with getters only.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.exponentList (jsonp.php?mod=wj). */
public class ExponentBean implements Serializable {
    private List<DataBean> data;
    /**
     * state belongs to the whole reply, not to any single entry in data.
     */
    private String state;

    public List<DataBean> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public static class DataBean implements Serializable {
        private String collection;
        private String end_view;
        private String id;
        /**
         * The field is named is, with the getter getIs; any boolean-like meaning has to be parsed
         * from the string.
         */
        private String is;
        private String pubtime;
        private String title;
        private String type2;

        public String getCollection() {
            return collection;
        }

        public String getEnd_view() {
            return end_view;
        }

        public String getId() {
            return id;
        }

        public String getIs() {
            return is;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getTitle() {
            return title;
        }

        public String getType2() {
            return type2;
        }
    }
}
