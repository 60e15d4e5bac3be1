/*
 * Two-level listing: list holds named entries, each with its own addtime and a file list of
 * FileBean items that carry the file string with its name, size, type and addtime.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getMeetingFileData (z_train.php?op=dirList). */
public class MeetingFileBean implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String addtime;
        public List<FileBean> file;
        public String name;

        public static class FileBean implements Serializable {
            public String addtime;
            public String file;
            public String name;
            public String size;
            public String type;
        }
    }
}
