/*
 * Deserialised branch records: each ListBean holds text, type, owner and group ids, and two
 * attachment lists, file and file_img. Entries in both lists have the same four string fields.
 * Every field is public and a String, so flags such as like, me and state are compared as text.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getBranchData (z_new.php?op=zbjsList), getMyBranchData (z_new.php?op=zbjsList2), shareDetails (z_new.php?op=zbInfo). */
public class BranchBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String addtime;
        public String dicid3;
        public List<FileBean> file;
        public List<FileImgBean> file_img;
        public String id;
        public String like;
        public String lx;
        public String me;
        public String name;
        public String state;
        public String text;
        public String type;
        public String uid;
        public String year;
        public String zbname;

        public static class FileBean implements Serializable {
            public String name;
            public String size;
            public String time;
            public String url;
        }

        public static class FileImgBean implements Serializable {
            public String url;
            public String name;
            public String size;
            public String time;
        }
    }
}
