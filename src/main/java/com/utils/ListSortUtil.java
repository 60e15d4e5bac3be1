/*
 * Sorts in place with Collections.sort, a stable sort; on every comparison the comparator calls
 * the named getter on both elements by reflection.
 */
package com.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list by one property, read through its getter ("createTime" -> getCreateTime()), in
 * ascending order or, with "desc", descending.
 */
public class ListSortUtil<T> {

    public void sort(List<T> list, final String property, final String order) {
        // "name" becomes "getName"; the property must not be empty.
        final String getter = "get" + property.substring(0, 1).toUpperCase() + property.substring(1);
        Collections.sort(list, new Comparator<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(T a, T b) {
                try {
                    // getMethod finds only a public getter with no arguments, and a's value must
                    // be Comparable with b's. A missing or inaccessible getter stops the sort with
                    // an IllegalArgumentException carrying its name.
                    Method method = a.getClass().getMethod(getter);
                    Comparable<Object> va = (Comparable<Object>) method.invoke(a);
                    Object vb = b.getClass().getMethod(getter).invoke(b);
                    int result = va.compareTo(vb);
                    // Any order other than exactly "desc", null included, sorts ascending.
                    return "desc".equals(order) ? -result : result;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(getter, e);
                }
            }
        });
    }
}
