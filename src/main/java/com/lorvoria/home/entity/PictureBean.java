/*
 * Holds one picture view reply: name, p, pic_info and time, all public strings.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getPicDetail (jsonp.php?mod=view_pic). */
public class PictureBean implements Serializable {
    public String name;
    public String p;
    public String pic_info;
    public String time;
}
