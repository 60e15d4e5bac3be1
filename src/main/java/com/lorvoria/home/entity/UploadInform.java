/*
 * Carries nine String fields: a code and msg pair, plus flowid, taskid, flowname, flowtype, slid,
 * attachgroupid and activityid.
 */
package com.lorvoria.home.entity;

public class UploadInform {

    public String code;
    public String msg;
    public String flowid;
    public String taskid;
    public String flowname;
    public String flowtype;
    public String slid;
    public String attachgroupid;
    public String activityid;
}
