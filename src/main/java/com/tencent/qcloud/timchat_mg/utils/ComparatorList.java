/*
 * Orders items by comparing a pinyin form of their string values under Chinese collation; sort
 * applies that order to the given list in place and returns that same list.
 */
package com.tencent.qcloud.timchat_mg.utils;

import com.tencent.qcloud.timchat_mg.utils.a_z_order.PinYinUtil;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ComparatorList implements Comparator {

    /**
     * Both objects go through toString, so a null element throws; the PinYinUtil results are then
     * compared by a new Chinese-locale Collator on every call.
     */
    public int compare(Object object1, Object object2) {// 实现接口中的方法   
    	String pinYin1 = PinYinUtil.getFirstPinYin(object1.toString());
    	String pinYin2 = PinYinUtil.getFirstPinYin(object2.toString());
        Collator instance = Collator.getInstance(Locale.CHINESE);
        return instance.compare(pinYin1, pinYin2);
    }

    public static List sort(List list)
    {
        Collections.sort(list, new ComparatorList());
        return list;
    }
}
