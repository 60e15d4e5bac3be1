/*
 * Models a ranking response: a state string and a ListBean holding one ItemBean named me and a
 * list named all. Both use the same ItemBean shape, so a single item type serves both.
 */
package com.lorvoria.home.entity;

import java.util.List;

public class StepRankBean {

    public String state;
    public ListBean list;

    public static class ListBean {

        /**
         * Same ItemBean type as the entries in all; null when absent.
         */
        public ItemBean me;
        public List<ItemBean> all;

        public static class ItemBean {

            public String day;
            public String name1;
            public String name2;
            public String px1;
            public String px;
            public String name;
            public String photo;
            public String step;
            public String me;
            public String title;
            public String realname;
        }
    }
}
