package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getLatitude (@Url). */
public class AddressLocationBean implements Serializable {
}
