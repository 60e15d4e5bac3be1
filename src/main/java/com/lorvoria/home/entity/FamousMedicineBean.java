package com.lorvoria.home.entity;

import java.io.Serializable;

/** One doctor row of the famous-medicine page. */
public class FamousMedicineBean implements Serializable {
    public String answerNum;
    public String expertise;
    public String fabulous;
    public String online;
    public String phoneUrl;
    public String userName;
}
