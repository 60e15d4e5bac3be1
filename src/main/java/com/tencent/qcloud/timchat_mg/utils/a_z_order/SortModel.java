package com.tencent.qcloud.timchat_mg.utils.a_z_order;

/** A name in an A-Z list and the letter it is filed under ("#" for names not starting with a letter). */
public class SortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
