/*
 * Orders SortModel items by their sort letters using plain string comparison, placing every "#"
 * entry after all others; for example, "A" < "ZHANG" < "#".
 */
package com.tencent.qcloud.timchat_mg.utils.a_z_order;

import java.util.Comparator;

/**
 * 拼音 比较器类
 */
public class PinyinComparator implements Comparator<SortModel>{
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o2.getSortLetters().equals("#")) {
            return o1.getSortLetters().equals("#") ? 0 : -1;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else {
            // compareTo is case-sensitive, so uppercase keys sort before lowercase ones.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
