/*
 * Holds an int state and a field named list, which here is a single String, not a collection.
 */
package com.lorvoria.home.entity;

public class UpdateDailogBean {

    public int state;
    public String list;
}
