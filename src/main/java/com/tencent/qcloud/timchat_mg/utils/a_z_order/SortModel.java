package com.tencent.qcloud.timchat_mg.utils.a_z_order;

/** An entry of an A-Z list, filed under a letter ("#" for names not starting with a letter). */
public class SortModel {

    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
