/*
 * Holds the replies under one comment. Each DataBean carries the reply's id, author uid, realname
 * and photo, its target user, word, discuss_time, totle, type and articleId. Every field is public
 * and most are also wrapped by getters and setters, so both routes read and write the same values.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.commentAllList (mg_post.php?mod=shfwReplyList). */
public class CommentDetailBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The setters let an entry be built or changed in code as well as filled by deserialisation.
     */
    public static class DataBean implements Serializable {
        public String articleId;
        public String discuss_time;
        public String id;
        public String realname;
        public String target_realname;
        public String target_uid;
        public String totle;
        public String type;
        public String uid;
        public String word;
        public String photo;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getDiscuss_time() {
            return discuss_time;
        }

        public void setDiscuss_time(String discuss_time) {
            this.discuss_time = discuss_time;
        }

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

        public String getTarget_realname() {
            return target_realname;
        }

        public void setTarget_realname(String target_realname) {
            this.target_realname = target_realname;
        }

        public String getTarget_uid() {
            return target_uid;
        }

        public void setTarget_uid(String target_uid) {
            this.target_uid = target_uid;
        }

        public String getTotle() {
            return totle;
        }

        public void setTotle(String totle) {
            this.totle = totle;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        /**
         * photo has a setter but no getter, so callers read it through the public field.
         */
        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
