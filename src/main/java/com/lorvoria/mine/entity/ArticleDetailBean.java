package com.lorvoria.mine.entity;

public class ArticleDetailBean {
    /**
     * username :
     * title : 哈哈哈哈哈
     * content :
     * author :
     * dateline : 07/17
     * is_attachment : 0
     */

    public String username;
    public String title;
    public String content;
    public String author;
    public String dateline;
    /**
     * is_attachment is read as an int, while every other field stays a String.
     */
    public int is_attachment;
}
