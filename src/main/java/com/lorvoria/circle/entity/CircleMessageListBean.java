/*
 * Holds the parsed notification list reply. It is a list of DataBean, each one notification
 * carrying names, photo, picture, texts, time and type, all as strings. There are getters only.
 */
package com.lorvoria.circle.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getCircleMessageList (mg_post.php?mod=zuzhiquan_newList). */
public class CircleMessageListBean implements Serializable {
    /**
     * Null when the reply has no data field, so iterate only after a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String, time and type included, so any parsing or comparison is left to the
     * code reading them.
     */
    public static class DataBean implements Serializable {
        private String img_app;
        private String issuerWord;
        private String issuer_id;
        private String photo;
        private String realname;
        private String time;
        private String type;
        private String username;
        private String word;

        public String getImg_app() {
            return img_app;
        }

        public String getIssuerWord() {
            return issuerWord;
        }

        public String getIssuer_id() {
            return issuer_id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRealname() {
            return realname;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public String getWord() {
            return word;
        }
    }
}
