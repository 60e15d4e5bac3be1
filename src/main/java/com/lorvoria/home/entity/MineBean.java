/*
 * A flat record of public fields, all String except qd, that callers read and write directly. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding, removing
 * or renaming a field makes earlier serialized instances unreadable.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getMyselfData (jsonp_grzx.php?mod=grzl). */
public class MineBean implements Serializable {
    public String accountState;
    public String activities;
    public String birth;
    public String dic;
    public String dic2;
    public String education;
    public String field1;
    public String field6;
    public String field7;
    public String field8;
    public String gender;
    public String graduateschool;
    public String introduction;
    public String jf;
    public String lzcs;
    public String mailbox;
    public String mobile;
    public String occupation;
    public String perfect;
    public String photo;
    /**
     * The only int field, so it reads 0 rather than null when never set.
     */
    public int qd;
    public String realname;
    public String region;
    public String short_field3;
    public String short_field3_1;
    public String short_field5;
    public String short_field5_1;
    public String sqmy;
    public String state;
    public String username;
    public String work;
}
