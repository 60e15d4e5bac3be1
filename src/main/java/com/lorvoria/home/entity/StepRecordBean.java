/*
 * A response made of a state string and a ListBean with day30 and day7 lists of day and step
 * pairs. Each list has its own min, max and sum values, all kept as Strings, so any arithmetic on
 * them needs parsing first.
 */
package com.lorvoria.home.entity;

import java.util.List;

public class StepRecordBean {

    public String state;
    public ListBean list;

    public static class ListBean {

        public String day30_min;
        public String day30_max;
        public String day30_sum;
        public String day7_sum;
        public String day7_min;
        public String day7_max;
        public List<DayBean> day30;
        public List<DayBean> day7;

        public static class DayBean {

            public String day;
            public String step;
        }
    }
}
