/*
 * Serializable group of ProfileSummary objects with a name and a size. The size is set separately
 * and is not derived from the length of objects.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;
import java.util.List;

/** A contact group of organisation members. */
public class ZzjgInfo implements Serializable {
    public List<ProfileSummary> objects;
    public String zzjgName;
    public int zzjgSize;

    public List<ProfileSummary> getObjects() {
        return objects;
    }

    /**
     * Stores the caller's list reference; a later change to that list changes this group too.
     */
    public void setObjects(List<ProfileSummary> objects) {
        this.objects = objects;
    }

    public void setZzjgName(String zzjgName) {
        this.zzjgName = zzjgName;
    }

    public void setZzjgSize(int zzjgSize) {
        this.zzjgSize = zzjgSize;
    }
}
