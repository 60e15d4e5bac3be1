package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getScheduleData (z_train.php?op=plan). */
public class ScheduleBean implements Serializable {
}
