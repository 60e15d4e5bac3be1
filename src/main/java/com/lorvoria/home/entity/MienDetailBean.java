/*
 * Holds two lists, gzjl of GzjlBean and xq of XqBean, with private outer fields readable only
 * through getters. GzjlBean is writable through public fields and setters, while XqBean is
 * read-only from outside and gets its values only through reflection or deserialization.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.mienDetailInfo (mg_interface.php?mod=dy_details). */
public class MienDetailBean implements Serializable {
    private List<GzjlBean> gzjl;
    private List<XqBean> xq;

    public List<GzjlBean> getGzjl() {
        return gzjl;
    }

    public List<XqBean> getXq() {
        return xq;
    }

    /**
     * All seven fields are public and each has a setter, yet only type has a getter, so the other
     * six are read by direct field access.
     */
    public static class GzjlBean implements Serializable {
        public String type;
        public String bio;
        public String bio_isset;
        public String end_time;
        public String id;
        public String start_time;
        public String summary;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public void setBio_isset(String bio_isset) {
            this.bio_isset = bio_isset;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }

    /**
     * Six private fields with getters only, so values arrive only through reflection or
     * deserialization. This is not the same type as MienBottomBean.XqBean.
     */
    public static class XqBean implements Serializable {
        private String bio;
        private String bio_isset;
        private String company;
        private String photo;
        private String realname;
        private String uid;

        public String getBio() {
            return bio;
        }

        public String getBio_isset() {
            return bio_isset;
        }

        public String getCompany() {
            return company;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRealname() {
            return realname;
        }

        public String getUid() {
            return uid;
        }
    }
}
