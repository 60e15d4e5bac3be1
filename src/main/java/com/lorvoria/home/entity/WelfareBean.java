/*
 * Wraps a single list, flhd, of FlhdBean items, each holding String fields for id, visit, title,
 * type, pic, address, state_time, sflx, end_time and state.
 */
package com.lorvoria.home.entity;

import java.util.List;

public class WelfareBean {

    public List<FlhdBean> flhd;

    public static class FlhdBean {

        public String id;
        public String visit;
        public String title;
        public String type;
        public String pic;
        public String address;
        public String state_time;
        public String sflx;
        public String end_time;
        public String state;
    }
}
