package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getPublicOpinionHistoryData (@Url). */
public class PublicOpinionHistoryBean implements Serializable {
}
