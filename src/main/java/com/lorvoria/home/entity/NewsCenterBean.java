package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getNewsData (jsonp.php?mod=fwts_all). */
public class NewsCenterBean implements Serializable {
    public String content;
    public String id;
    public String type2;
}
