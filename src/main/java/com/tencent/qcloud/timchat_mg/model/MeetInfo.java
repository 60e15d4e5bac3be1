/*
 * Serializable data holder for one meeting. Its eleven public fields are filled directly or
 * through setters. member is a List of strings and every other field is a String, so the start and
 * end times are kept as text and never parsed here. groupid, member and type have setters but no
 * getters.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;
import java.util.List;

/** A meeting of a meeting group, sent to the server (setMeetingInfo) and in custom messages. */
public class MeetInfo implements Serializable {
    public String email;
    public String endtime;
    public String groupid;
    public String id;
    /**
     * setMember stores the caller's list reference, so later changes to that list show up here.
     */
    public List<String> member;
    public String starttime;
    public String status;
    public String summary;
    public String title;
    public String type;
    public String uid;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The list is assigned, not copied.
     */
    public void setMember(List<String> member) {
        this.member = member;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
