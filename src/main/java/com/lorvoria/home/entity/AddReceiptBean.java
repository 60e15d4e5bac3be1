/*
 * Describes the fields of a receipt form. Each ListBean holds one field's title, type, options,
 * remind text and nonEmpty flag, and carries the user's answer in value. Only index and value can
 * be changed, through public access or setters; all other fields are private with getters only.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getBackContent (z_home.php?op=receipt_info). */
public class AddReceiptBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public int index;
        private String nonEmpty;
        private List<String> option;
        private String remind;
        private String title;
        private String type;
        /**
         * Public and also set through setValue, so both routes write the same field.
         */
        public String value;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getNonEmpty() {
            return nonEmpty;
        }

        public List<String> getOption() {
            return option;
        }

        public String getRemind() {
            return remind;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
