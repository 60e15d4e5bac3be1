package com.lorvoria.mine.entity;

import java.util.List;

public class ReadHistoryBean {

    /**
     * state : 1
     */
    public String state;
    /**
     * list may be null or empty, and the fragments treat both as no rows.
     */
    public List<ListBean> list;

    public static class ListBean {
        /**
         * aid : 1888
         * end_view : 0
         * type : 老帖
         * is : 老帖
         * title : 资源管理语言管控bean字段C爱多
         * collection : 12
         * catname :
         * homename : 姓名
         * type2 : 0
         * date :
         * time : 04-02
         * pv : 6
         * pic1 :
         * pics : []
         */
        public String aid;//贴子id
        /**
         * end_view, type2 and pv stay Strings even though the sample values are numbers.
         */
        public String end_view;
        public String type;//贴子类型
        public String is;// 0为没有点赞 1为已经点赞
        public String title;//贴子标题
        public String collection;//收藏数
        public String catname;//分类名称（无用）
        public String homename;// 名字（那个群或板块   人名 简介  职业）
        public String type2;
        public String date;
        public String time;
        public String pv;//浏览量
        public String pic1;// 图片
        /**
         * pics can arrive as an empty array, as in the sample.
         */
        public List<PicsBean> pics;// 图片

        public static class PicsBean {
            public String pic;
        }
    }
}
