/*
 * Plain holder of five String fields for one activity item, with no behaviour.
 */
package com.lorvoria.home.entity;

public class SocialServiceActivityBean {

    public String newTitle;
    public String address;
    public String imgUrl;
    public String dataTime;
    public String state;
}
