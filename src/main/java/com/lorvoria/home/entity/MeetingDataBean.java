/*
 * Holds a state string and a list of ListBean entries, each with two time strings, time and time2,
 * beside content, tid and type, all public.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.meetingDataList (z_home.php?op=tz_list). */
public class MeetingDataBean implements Serializable {
    public List<ListBean> list;
    public String state;

    public static class ListBean implements Serializable {
        public String content;
        public String tid;
        public String time;
        public String time2;
        public String type;
    }
}
