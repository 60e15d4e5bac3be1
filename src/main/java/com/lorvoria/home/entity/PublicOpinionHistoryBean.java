package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getPublicOpinionHistoryData (@Url): one saved report (title bt, body zw, time). */
public class PublicOpinionHistoryBean implements Serializable {
    public String slid;
    public String bt;
    public String zw;
    public String tjsj;
}
