/*
 * Holds one first-level organisation unit: its id, its name and the list of its second-level
 * units. The getter hands back the stored list itself, so edits to that list change this object.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.util.List;

/**
 * 一级组织机构
 */
public class SelectZzjg {
    private String id;//一级id
    private String oneLevelName;//一级名字
    private List<ZzjgTwoLevel> zzjgTwoLevelList;//二级组织机构

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOneLevelName() {
        return oneLevelName;
    }

    public void setOneLevelName(String oneLevelName) {
        this.oneLevelName = oneLevelName;
    }

    public List<ZzjgTwoLevel> getZzjgTwoLevelList() {
        return zzjgTwoLevelList;
    }

    public void setZzjgTwoLevelList(List<ZzjgTwoLevel> zzjgTwoLevelList) {
        this.zzjgTwoLevelList = zzjgTwoLevelList;
    }
}
