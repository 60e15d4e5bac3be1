/*
 * Holds the detail reply for one painter: a list xq of profile rows, each giving bio, label,
 * photo, realname and username as strings. The nested class is Serializable too, so a whole reply,
 * list elements included, can be written by Java serialization.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.paintingDetailShow (mg_interface.php?mod=shjxq). */
public class PaintingDetailBean implements Serializable {
    /**
     * getXq returns this stored list itself, not a copy, so callers share one instance.
     */
    private List<XqBean> xq;

    public List<XqBean> getXq() {
        return xq;
    }

    public static class XqBean implements Serializable {
        private String bio;
        private String label;
        private String photo;
        private String realname;
        private String username;

        public String getBio() {
            return bio;
        }

        public String getLabel() {
            return label;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRealname() {
            return realname;
        }

        public String getUsername() {
            return username;
        }
    }
}
