/*
 * Holds historical pictures. Each DataBean carries the file's url, realFileName, fileSize and
 * fileType, its pixel size as img_width and img_height, and the uploader's realname, text and
 * dateline. All fields are private Strings with getters only.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getHistoricalData (z_train.php?op=getHistoricalData). */
public class HistoricalPicBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String dateline;
        private String fileSize;
        private String fileType;
        /**
         * The dimensions are strings, so they must be parsed before any arithmetic; for example,
         * "800" wide and "600" high give a 4:3 ratio.
         */
        private String img_height;
        private String img_width;
        private String realFileName;
        private String realname;
        private String text;
        private String url;

        public String getId() {
            return id;
        }

        public String getDateline() {
            return dateline;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getFileType() {
            return fileType;
        }

        public String getImg_height() {
            return img_height;
        }

        public String getImg_width() {
            return img_width;
        }

        public String getRealFileName() {
            return realFileName;
        }

        public String getRealname() {
            return realname;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
