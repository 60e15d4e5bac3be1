package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getBackData (z_home.php?op=receipt_list). */
public class MeetingBackBean implements Serializable {
}
