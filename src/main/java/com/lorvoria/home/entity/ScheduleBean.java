/*
 * Holds a plan reply: a state string plus rows that pair a time string with its content text.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getScheduleData (z_train.php?op=plan). */
public class ScheduleBean implements Serializable {
    public String state;
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String time;
        public String content;
    }
}
