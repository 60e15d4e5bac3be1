/*
 * Holds a year list reply: the years as strings, plus a state string.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.getYearForParty (z_train.php?op=year). */
public class PartyYearBean implements Serializable {
    public List<String> list;
    public String state;
}
