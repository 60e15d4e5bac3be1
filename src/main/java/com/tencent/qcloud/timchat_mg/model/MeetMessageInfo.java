/*
 * Serializable holder for one meeting chat message. It offers setters only, so its four String
 * values are read through the public fields.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;

/** A chat message recorded for the running meeting (putMessage). */
public class MeetMessageInfo implements Serializable {
    public String datetime;
    public String mid;
    public String username;
    public String msg;

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
