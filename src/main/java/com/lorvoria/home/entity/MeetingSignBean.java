/*
 * Holds one ListBean under list, whose fields are private and exposed by getters only, so values
 * arrive only through reflection or deserialization.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of the meeting sign-in URL read from a QR code (SignMeetView). */
public class MeetingSignBean implements Serializable {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * A list of string lists, two levels deep, where each inner list is one row of strings.
         */
        private List<List<String>> file;
        /**
         * An int, unlike its String siblings, so it reads 0 rather than null when never filled.
         */
        private int go_in;
        private String groupid;
        private String tid;
        private String title;
        private String type;

        public List<List<String>> getFile() {
            return file;
        }

        public int getGo_in() {
            return go_in;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
