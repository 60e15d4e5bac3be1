/*
 * Serializable record of one member's sign-in to a meeting, with public fields and a getter and
 * setter for each. The date is kept as a string and is not parsed.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;

/** One member's sign-in state of a meeting. */
public class MeetSignInfo implements Serializable {
    public String dateLine;
    public String faceUrl;
    public String mobile;
    public String realName;
    /**
     * An int whose values carry no meaning inside this class; it stays 0 until setState is called.
     */
    public int state;
    public String username;

    public String getDateLine() {
        return dateLine;
    }

    public void setDateLine(String dateLine) {
        this.dateLine = dateLine;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
