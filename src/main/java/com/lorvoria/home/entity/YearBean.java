/*
 * A response made of a state string and a ListBean whose year field is a list of Strings.
 */
package com.lorvoria.home.entity;

import java.util.List;

public class YearBean {

    public String state;
    public ListBean list;

    public static class ListBean {
        public List<String> year;
    }
}
