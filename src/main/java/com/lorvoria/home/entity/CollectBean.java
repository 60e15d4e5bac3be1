/*
 * Holds the collect call's code and msg as strings, which have getters only and no setters.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.collect (mg_post.php?mod=shfwCollect). */
public class CollectBean implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
