/*
 * Holds one picture set reply: date, homename, id, num and pv strings, plus a pics list whose
 * items each wrap a single pic string.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getPicData (jsonp.php?mod=pic). */
public class PictureCenterBean implements Serializable {
    public String date;
    public String homename;
    public String id;
    public String num;
    public List<PicsBean> pics;
    public String pv;

    public static class PicsBean implements Serializable {
        public String pic;
    }
}
