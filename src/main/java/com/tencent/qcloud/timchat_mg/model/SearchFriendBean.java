package com.tencent.qcloud.timchat_mg.model;

/**
 * Plain holder with public fields; each stays null until assigned.
 */
public class SearchFriendBean {
    public String uid;//用户id
    public String realname;//真实姓名
    public String username;//用户名
    public String photo;//头像url
}
