/*
 * Holds the reply for one painting page: img lists its pictures with height, width, pic and id,
 * and xq lists painter rows with bio, browse, fabulous, isfab, label, photo, realname and uid.
 * Unlike the read-only rows here, ImgBean can be changed after parsing, because pic and id are
 * public and also have setters. Every value, counts included, is kept as a string, so any
 * arithmetic must parse it first.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.paintingShow (mg_interface.php?mod=book_painting_xq). */
public class PaintingShowBean implements Serializable {
    private List<ImgBean> img;
    private List<XqBean> xq;

    public List<ImgBean> getImg() {
        return img;
    }

    public List<XqBean> getXq() {
        return xq;
    }

    public static class ImgBean implements Serializable {
        /**
         * height and width are strings, so code that sizes a view from them must parse them first,
         * for example "480" to 480.
         */
        private String height;
        /**
         * Public and also written by setPic, so a change made either way is what getPic returns.
         */
        public String pic;
        private String width;
        public String id;

        public String getHeight() {
            return height;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getWidth() {
            return width;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class XqBean implements Serializable {
        private String bio;
        /**
         * browse and fabulous are strings, and XqBean has no setters, so a caller that changes a
         * shown count keeps the new value outside this bean.
         */
        private String browse;
        private String fabulous;
        private String isfab;
        private String label;
        private String photo;
        private String realname;
        private String uid;

        public String getBio() {
            return bio;
        }

        public String getBrowse() {
            return browse;
        }

        public String getFabulous() {
            return fabulous;
        }

        public String getIsfab() {
            return isfab;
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

        public String getUid() {
            return uid;
        }
    }
}
