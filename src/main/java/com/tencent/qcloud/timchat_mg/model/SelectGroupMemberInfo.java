/*
 * Serializable holder for an "@" message. Its three public fields are filled through setters, and
 * only member has a getter.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;
import java.util.List;

/** The members an "@" message mentions. */
public class SelectGroupMemberInfo implements Serializable {
    public String content;
    public List<String> member;
    public String type;

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getMember() {
        return member;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setMember(List<String> member) {
        this.member = member;
    }

    public void setType(String type) {
        this.type = type;
    }
}
