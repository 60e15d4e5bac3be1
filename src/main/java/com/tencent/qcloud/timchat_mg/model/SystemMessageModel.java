/*
 * Read-only holder of four private strings: a date, a text and two picture values. Nothing in this
 * class assigns them, so they stay null unless something outside the class fills them.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;

/** One system message with its pictures. */
public class SystemMessageModel implements Serializable {
    private String dateline;
    private String message;
    private String pic1;
    private String pic2;

    public String getDateline() {
        return dateline;
    }

    public String getMessage() {
        return message;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }
}
