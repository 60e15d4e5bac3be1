/*
 * Serializable leaf node of the organisation tree: an id and a name with getters and setters, and
 * no child list.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;

/** Third level of the organisation tree (zzjgUrl). */
public class ZzjgThreeLevel implements Serializable {
    public String id;
    public String threeLevelName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThreeLevelName() {
        return threeLevelName;
    }

    public void setThreeLevelName(String threeLevelName) {
        this.threeLevelName = threeLevelName;
    }
}
