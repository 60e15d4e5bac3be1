/*
 * A response made of a state string and a list of ListBean records. Each record carries text
 * fields such as title, content, user ids and names, a nested list of Strings, and a list of
 * FileBean attachments, each with a name, url, size and time.
 */
package com.lorvoria.home.entity;

import java.util.List;

public class TrainBean {

    public String state;
    public List<ListBean> list;


    public static class ListBean {

        public String username;
        public String mobile;
        public String dicid1;
        public String dicid2;
        public String dicid3;
        public String title;
        public String content;
        public String uid;
        public String realname;
        public String id;
        public String parentid;
        public String kan;
        public String touser;
        /**
         * A nested list of plain Strings named list, separate from the outer list of ListBean
         * records.
         */
        public List<String> list;
        public List<FileBean> file;
        public String time;

        public static class FileBean {

            public String name;
            public String url;
            public String size;
            public String time;
        }
    }
}
