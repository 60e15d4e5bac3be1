/*
 * Holds a state string and a list of ListBean entries, each carrying hzid, uid, name and username
 * strings as public fields.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.selectPerson (z_home.php?op=userlist). */
public class MeetingSelectBean implements Serializable {
    public List<ListBean> list;
    public String state;

    public static class ListBean implements Serializable {
        public String hzid;
        public String uid;
        public String name;
        public String username;
    }
}
