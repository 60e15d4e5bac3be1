/*
 * Holds the parsed notification-count reply: a state string plus a data object with a count and a
 * photo. There are getters only, no setters.
 */
package com.lorvoria.circle.entity;

import java.io.Serializable;

/** Reply of OAApi.getCircleMessageCount (mg_post.php?mod=zuzhiquan_count). */
public class CircleMessageCountBean implements Serializable {
    private DataBean data;
    private String state;

    public DataBean getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public static class DataBean implements Serializable {
        /**
         * An int, so a count missing from the reply reads as 0.
         */
        private int count;
        private String photo;

        public int getCount() {
            return count;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
