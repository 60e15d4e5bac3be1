/*
 * Pairs one ListBean of counters under list with a list of List2Bean people under list2.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getOnceAttendance (z_train.php?op=newdk_list). */
public class OnceAttendanceBean implements Serializable {
    /**
     * A single object, not a list, despite the field name.
     */
    public ListBean list;
    public List<List2Bean> list2;

    public static class List2Bean implements Serializable {
        public String name;
        public String photo;
        public int type;
        public String username;
    }

    public static class ListBean implements Serializable {
        public String count4;
        /**
         * An int while count1, count4 and count5 are Strings, so it reads 0 when unfilled and the
         * others read null.
         */
        public int count2;
        public String count1;
        public String count5;
    }
}
