/*
 * Holds a person's work and contact details as fifteen private fields, fourteen of them strings
 * and one a list of strings. Each field is read and written only through its own getter and setter
 * pair. The class declares no constructor, so a fresh instance starts with every field null. No
 * setter checks or converts its value, so whatever is passed, including null or empty text, is
 * stored as given.
 */
package com.lorvoria.more_info_filling.entity;

import java.util.List;

/**
 * The implicit no-argument constructor is the only way to create one, and callers fill it field by
 * field through the setters.
 */
public class WorkBean {


    /**
     * dw : 当前所在单位，职务
     * dwxz : 单位性质
     * zwlevel : 职级
     * zhuanc : 专长
     * jt : 家庭简单说明
     * dw_address : 单位地址
     * dw_telphone : 单位电话
     * dw_yb : 单位邮编
     * home_address : 家庭地址
     * home_telphone : 住宅电话
     * home_yb : 住宅邮编
     * mobile_phone : 移动电话
     * email : 电子邮箱
     * other_js_s : 其他技术职称
     * rd_jz : 是否人大代表或政协委员
     */

    private String dw;
    private String dwxz;
    private String zwlevel;
    private String zhuanc;
    private String jt;
    private String dw_address;
    private String dw_telphone;
    private String dw_yb;
    private String home_address;
    private String home_telphone;
    private String home_yb;
    private String mobile_phone;
    private String email;
    /**
     * Stored as text rather than a boolean, so any yes or no meaning depends on the string the
     * caller supplies.
     */
    private String rd_jz;
    private List<String> other_js_s;

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getDwxz() {
        return dwxz;
    }

    public void setDwxz(String dwxz) {
        this.dwxz = dwxz;
    }

    public String getZwlevel() {
        return zwlevel;
    }

    public void setZwlevel(String zwlevel) {
        this.zwlevel = zwlevel;
    }

    public String getZhuanc() {
        return zhuanc;
    }

    public void setZhuanc(String zhuanc) {
        this.zhuanc = zhuanc;
    }

    public String getJt() {
        return jt;
    }

    public void setJt(String jt) {
        this.jt = jt;
    }

    public String getDw_address() {
        return dw_address;
    }

    public void setDw_address(String dw_address) {
        this.dw_address = dw_address;
    }

    public String getDw_telphone() {
        return dw_telphone;
    }

    public void setDw_telphone(String dw_telphone) {
        this.dw_telphone = dw_telphone;
    }

    public String getDw_yb() {
        return dw_yb;
    }

    public void setDw_yb(String dw_yb) {
        this.dw_yb = dw_yb;
    }

    public String getHome_address() {
        return home_address;
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
    }

    public String getHome_telphone() {
        return home_telphone;
    }

    public void setHome_telphone(String home_telphone) {
        this.home_telphone = home_telphone;
    }

    public String getHome_yb() {
        return home_yb;
    }

    public void setHome_yb(String home_yb) {
        this.home_yb = home_yb;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRd_jz() {
        return rd_jz;
    }

    public void setRd_jz(String rd_jz) {
        this.rd_jz = rd_jz;
    }

    /**
     * Returns the held list itself, so a caller that adds or removes items changes this bean's
     * contents too.
     */
    public List<String> getOther_js_s() {
        return other_js_s;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setOther_js_s(List<String> other_js_s) {
        this.other_js_s = other_js_s;
    }
}
