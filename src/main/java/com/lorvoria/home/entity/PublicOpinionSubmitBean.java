package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.submitContent (@Url). */
public class PublicOpinionSubmitBean implements Serializable {
    public String code;
    public String msg;
}
