package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.mienHotList (mg_interface.php?mod=dyfc_dyhr), read by MienModel. */
public class MienHotBean implements Serializable {
}
