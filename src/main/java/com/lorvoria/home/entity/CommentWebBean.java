/*
 * Holds the top-level comments of an article. Each DataBean carries the comment's id, uid,
 * realname, photo, word and discuss_time, a childCount, and one DataChildBean with a reply's
 * fields plus its target user. All fields are private with getters only and no setters.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.commentList (mg_post.php?mod=shfwdiscussList). */
public class CommentWebBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * childCount is a separate number from dataChild, which holds a single reply; for example,
         * a count of 3 still comes with only one DataChildBean.
         */
        private int childCount;
        private DataChildBean dataChild;
        private String discuss_time;
        private String id;
        private String photo;
        private String realname;
        private String uid;
        private String word;

        public int getChildCount() {
            return childCount;
        }

        public DataChildBean getDataChild() {
            return dataChild;
        }

        public String getDiscuss_time() {
            return discuss_time;
        }

        public String getId() {
            return id;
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

        public String getWord() {
            return word;
        }

        /**
         * Has the same fields as its parent comment plus target_uid and target_realname, which
         * name the user being replied to.
         */
        public static class DataChildBean implements Serializable {
            private String discuss_time;
            private String id;
            private String photo;
            private String realname;
            private String target_realname;
            private String target_uid;
            private String uid;
            private String word;

            public String getDiscuss_time() {
                return discuss_time;
            }

            public String getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getRealname() {
                return realname;
            }

            public String getTarget_realname() {
                return target_realname;
            }

            public String getTarget_uid() {
                return target_uid;
            }

            public String getUid() {
                return uid;
            }

            public String getWord() {
                return word;
            }
        }
    }
}
