package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** A group of home modules (title, type and its tiles) as HomeDataUtils builds them. */
public class HomeTagBean implements Serializable {
    public String groupName;
    public List<DataBean> listData;
    public int type;

    public static class DataBean implements Serializable {
        public String name;
        public int state;
        public String textColor;
        public int type;
        public String unRead;
    }
}
