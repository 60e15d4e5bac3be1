package com.lorvoria.mine.entity;

public class ArticleCheckBean {
    /**
     * aid : 24651
     * catid : 140
     * title : 555555555555
     * username : 发布
     * realname :
     * 姓名（班级名称）
     * dateline : 05-09
     * 审核中发布时间
     * state : 审核#已结束
     * 待发布、待通过、已通过、已退回
     */

    public String aid;
    public String catid;
    public String title;
    public String username;
    public String realname;
    public String dateline;
    /**
     * state is free text, and the sample holds two parts joined by '#'.
     */
    public String state;
}
