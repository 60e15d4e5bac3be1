/*
 * Models a response made of an int state and a list of DataBean entries, each pairing a news item
 * with its list of replies. The newsInfo field is typed as SocietyBean.DataBean, not as the
 * NewsInfoBean class nested here, so getNewsInfo returns that other class's type. Each reply is a
 * RepalyBean carrying the word text, the target's uid and realname, a seidName and a shfw_id. All
 * members are plain fields behind getters and setters, with no validation or defaults.
 */
package com.lorvoria.home.entity;

import java.util.List;

public class SocietyReBean {

    /**
     * Declared as int, so if no value is ever set it stays at 0 rather than null.
     */
    private int state;
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Typed as SocietyBean.DataBean, so any change to that class changes what this field
         * carries.
         */
        private SocietyBean.DataBean newsInfo;
        /**
         * Null until set, so callers that iterate it must check for null first.
         */
        private List<RepalyBean> repaly;

        public SocietyBean.DataBean getNewsInfo() {
            return newsInfo;
        }

        public void setNewsInfo(SocietyBean.DataBean newsInfo) {
            this.newsInfo = newsInfo;
        }

        public List<RepalyBean> getRepaly() {
            return repaly;
        }

        public void setRepaly(List<RepalyBean> repaly) {
            this.repaly = repaly;
        }

        /**
         * A standalone holder of eight String fields: creatName, seidName, liulanNum, huifuNum,
         * title, type, id and uid. Numeric-looking values such as liulanNum are kept as text,
         * exactly as received.
         */
        public static class NewsInfoBean {

            private String creatName;
            private String seidName;
            private String liulanNum;
            private String huifuNum;
            private String title;
            private String type;
            private String id;
            private String uid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getCreatName() {
                return creatName;
            }

            public void setCreatName(String creatName) {
                this.creatName = creatName;
            }

            public String getSeidName() {
                return seidName;
            }

            public void setSeidName(String seidName) {
                this.seidName = seidName;
            }

            public String getLiulanNum() {
                return liulanNum;
            }

            public void setLiulanNum(String liulanNum) {
                this.liulanNum = liulanNum;
            }

            public String getHuifuNum() {
                return huifuNum;
            }

            public void setHuifuNum(String huifuNum) {
                this.huifuNum = huifuNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One reply record with five String fields; the target is identified by both target_uid
         * and target_realname, which are set independently, so nothing keeps them consistent.
         */
        public static class RepalyBean {

            private String seidName;
            private String shfw_id;
            private String target_uid;
            private String target_realname;
            private String word;

            public String getShfw_id() {
                return shfw_id;
            }

            public void setShfw_id(String shfw_id) {
                this.shfw_id = shfw_id;
            }

            public String getTarget_realname() {
                return target_realname;
            }

            public void setTarget_realname(String target_realname) {
                this.target_realname = target_realname;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getTarget_uid() {
                return target_uid;
            }

            public void setTarget_uid(String target_uid) {
                this.target_uid = target_uid;
            }

            public String getSeidName() {
                return seidName;
            }

            public void setSeidName(String seidName) {
                this.seidName = seidName;
            }
        }
    }
}
