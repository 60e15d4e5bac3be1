package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getToken (@Url). */
public class PublicOpinionTokenBean implements Serializable {
    public String access_token;
}
