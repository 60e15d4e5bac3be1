package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getNewsData (jsonp.php?mod=fwts_all). */
public class NewsCenterBean implements Serializable {
    public String content;
    /** Time of the latest message of this kind. */
    public String dateline;
    public String id;
    /** Unread messages of this kind. */
    public int num;
    public String type2;
}
