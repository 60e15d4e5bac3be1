/*
 * Holds the parsed login reply as read-only data. The class has only getters and no setters, so
 * its fields can be filled only by code that writes fields directly, such as Java deserialization.
 * Being Serializable, the bean can be passed as a whole in an Intent or a Bundle.
 */
package com.lorvoria.login.entity;

import java.io.Serializable;

/** Reply of OAApi.appLogin (login_jsonp.php?type=username), appLoginFinger (login_jsonp.php?type=username2). */
public class LoginBean implements Serializable {
    private String dicid;
    /**
     * A primitive int: a reply without this key reads as 0, so a missing value cannot be told
     * apart from zero.
     */
    private int e;
    private String log_token;
    private String mobile;
    private String photo;
    private String realname;
    private String seidName;
    private String sig;
    private String t;
    private String type;
    /**
     * Like e, this defaults to 0 when absent. Every String field instead reads as null.
     */
    private int u;
    private String username;
    private String zy;

    public String getDicid() {
        return dicid;
    }

    public int getE() {
        return e;
    }

    public String getLog_token() {
        return log_token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealname() {
        return realname;
    }

    public String getSeidName() {
        return seidName;
    }

    public String getSig() {
        return sig;
    }

    public String getT() {
        return t;
    }

    public String getType() {
        return type;
    }

    public int getU() {
        return u;
    }

    public String getUsername() {
        return username;
    }

    public String getZy() {
        return zy;
    }
}
