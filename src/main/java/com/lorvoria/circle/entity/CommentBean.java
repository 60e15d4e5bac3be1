/*
 * Models the detail reply for one post: the post itself (issuer_info), its comments as a list of
 * DataBean, its likers and a state string. The likers reuse CircleMsgBean's PraiseListBean type.
 * All fields are private with getters only, so the object cannot be changed after parsing.
 */
package com.lorvoria.circle.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getCommentListData (mg_post.php?mod=zuzhiquan_detail). */
public class CommentBean implements Serializable {
    private List<DataBean> data;
    /**
     * Null if the reply has no issuer_info object, and the getter does not guard against that.
     */
    private IssuerInfoBean issuer_info;
    /**
     * Shares PraiseListBean with the feed bean, so the same like entries fit code written for the
     * feed's lists.
     */
    private List<CircleMsgBean.DataBean.PraiseListBean> praise_list;
    private String state;

    public List<DataBean> getData() {
        return data;
    }

    public IssuerInfoBean getIssuer_info() {
        return issuer_info;
    }

    public List<CircleMsgBean.DataBean.PraiseListBean> getPraise_list() {
        return praise_list;
    }

    public String getState() {
        return state;
    }

    /**
     * One comment. Unlike the feed's DiscussListBean it carries discuss_time and photo but no
     * uid2, and it has no setters.
     */
    public static class DataBean implements Serializable {
        private String discuss_time;
        private String id;
        private String photo;
        private String realname;
        private String realname2;
        private String uid;
        private String word;
        private String zid;
        private String zid2;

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

        public String getRealname2() {
            return realname2;
        }

        public String getUid() {
            return uid;
        }

        public String getWord() {
            return word;
        }

        public String getZid() {
            return zid;
        }

        public String getZid2() {
            return zid2;
        }
    }

    /**
     * The post's own content: the same text, picture lists, issue time and author fields as a feed
     * DataBean, but with no id, uid, like or comment fields.
     */
    public static class IssuerInfoBean implements Serializable {
        private String dic;
        private List<String> img;
        private List<String> img_app;
        private String issuer_time;
        private String photo;
        private String realname;
        private String text;
        private String zid;

        public String getDic() {
            return dic;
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

        public String getRealname() {
            return realname;
        }

        public String getText() {
            return text;
        }

        public String getZid() {
            return zid;
        }
    }
}
