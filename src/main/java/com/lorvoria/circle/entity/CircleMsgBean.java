/*
 * Models the circle feed reply: a state string plus a list of posts. Each post carries its author,
 * text, two picture lists and issue time, with its likes and comments as nested PraiseListBean and
 * DiscussListBean lists. Unlike the other reply classes it is partly mutable: praise_list,
 * discuss_list and praise_state are public and have setters, so a post can be changed in place
 * after parsing. Every class here implements Serializable, so a whole post with its nested lists
 * can travel in an Intent or Bundle.
 */
package com.lorvoria.circle.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getCircleDate (mg_post.php?mod=zuzhiquan_list), getMyCircleDate (mg_post.php?mod=zuzhiquan_myissuer). */
public class CircleMsgBean implements Serializable {
    private List<DataBean> data;
    private String state;

    public List<DataBean> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public static class DataBean implements Serializable {
        private String dic;
        private String discuss_limit;
        /**
         * Public and also behind a getter and setter, so it can be read or replaced either way. It
         * is null when the reply omits it.
         */
        public List<DiscussListBean> discuss_list;
        private String id;
        /**
         * img and img_app are two picture lists kept side by side, and nothing here ties their
         * lengths together.
         */
        private List<String> img;
        private List<String> img_app;
        private String issuer_time;
        private String photo;
        /**
         * praise_limit and discuss_limit are strings like every other scalar here, so any numeric
         * use needs parsing first.
         */
        private String praise_limit;
        public List<PraiseListBean> praise_list;
        /**
         * A string, not a boolean, so it holds whatever value the server sends. setPraise_state
         * lets a like toggle be shown locally.
         */
        public String praise_state;
        private String realname;
        private String text;
        private String uid;
        private String zid;

        public String getDic() {
            return dic;
        }

        public String getDiscuss_limit() {
            return discuss_limit;
        }

        public List<DiscussListBean> getDiscuss_list() {
            return discuss_list;
        }

        /**
         * Replaces the reference rather than copying, so later changes to the passed list show
         * through this post.
         */
        public void setDiscuss_list(List<DiscussListBean> discuss_list) {
            this.discuss_list = discuss_list;
        }

        public String getId() {
            return id;
        }

        public List<String> getImg() {
            return img;
        }

        public List<String> getImg_app() {
            return img_app;
        }

        public String getIssuer_time() {
            return issuer_time;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPraise_limit() {
            return praise_limit;
        }

        public List<PraiseListBean> getPraise_list() {
            return praise_list;
        }

        public void setPraise_list(List<PraiseListBean> praise_list) {
            this.praise_list = praise_list;
        }

        public String getPraise_state() {
            return praise_state;
        }

        public void setPraise_state(String praise_state) {
            this.praise_state = praise_state;
        }

        public String getRealname() {
            return realname;
        }

        public String getText() {
            return text;
        }

        public String getUid() {
            return uid;
        }

        public String getZid() {
            return zid;
        }

        /**
         * One comment, with uid, realname and zid for one user and uid2, realname2 and zid2 for a
         * second. All fields are public.
         */
        public static class DiscussListBean implements Serializable {
            public String id;
            public String realname;
            public String realname2;
            public String uid;
            public String uid2;
            public String word;
            public String zid;
            public String zid2;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getRealname2() {
                return realname2;
            }

            public void setRealname2(String realname2) {
                this.realname2 = realname2;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * uid2 has a setter but no getter, so it can only be read through the public field.
             */
            public void setUid2(String uid2) {
                this.uid2 = uid2;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getZid() {
                return zid;
            }

            public void setZid(String zid) {
                this.zid = zid;
            }

            public String getZid2() {
                return zid2;
            }

            public void setZid2(String zid2) {
                this.zid2 = zid2;
            }
        }

        /**
         * One like, holding the liker's name, uid and zid. realname has a setter but no getter,
         * which is why Likesview reads the public field directly.
         */
        public static class PraiseListBean implements Serializable {
            public String realname;
            public String uid;
            public String zid;

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * zid likewise has only a setter.
             */
            public void setZid(String zid) {
                this.zid = zid;
            }
        }
    }
}
