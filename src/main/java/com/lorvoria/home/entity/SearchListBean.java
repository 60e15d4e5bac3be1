package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** One row of the global search lists, built from the SearchWhereBean groups. */
public class SearchListBean implements Serializable {
    public String end_view;
    public String homename2;
    public String id;
    public String is;
    public String lat;
    public String lng;
    public List<PicBean> pic;
    public int size;
    public String time;
    public String title;
    public int type;
    public String type2;
    public String uid;
}
