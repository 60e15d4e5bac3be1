package com.lorvoria.mine.entity;

import java.util.List;

public class InteractionListBean {


    /**
     * state : 1
     */

    public String state;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 82
         * title : 希望恢复首条评论才取消
         * sqr : 申请人：
         * color1 : #00a0e9
         * ly : 申诉理由：希望恢复首条评论才取消
         * but1 : 同意通过
         * color2 : #BBBBBB
         * but2 : 不通过
         * last : 1
         * time : 2018年09月12日
         * state : 待校长审核
         * type : 提交座位申请#1
         */

        public String id;
        public String title;
        public String sqr;
        /**
         * color1 is a hex colour string such as "#00a0e9" that goes with but1, and color2 goes
         * with but2.
         */
        public String color1;
        public String ly;
        public String but1;
        public String color2;
        public String but2;
        /**
         * last is read as an int, unlike the other String fields.
         */
        public int last;
        public String time;
        public String state;
        /**
         * type carries text and a number joined by '#', as in "提交座位申请#1".
         */
        public String type;
    }
}
