/*
 * Serializable middle node of the organisation tree: an id, a name and a list of ZzjgThreeLevel
 * children.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;
import java.util.List;

/** Second level of the organisation tree (zzjgUrl). */
public class ZzjgTwoLevel implements Serializable {
    public String id;
    /**
     * Null until setThreeLevelLists is called. The setter and getter pass the same reference, so
     * changes made through either side are shared.
     */
    public List<ZzjgThreeLevel> threeLevelLists;
    public String twoLevelName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ZzjgThreeLevel> getThreeLevelLists() {
        return threeLevelLists;
    }

    public void setThreeLevelLists(List<ZzjgThreeLevel> threeLevelLists) {
        this.threeLevelLists = threeLevelLists;
    }

    public String getTwoLevelName() {
        return twoLevelName;
    }

    public void setTwoLevelName(String twoLevelName) {
        this.twoLevelName = twoLevelName;
    }
}
