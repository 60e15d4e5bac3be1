package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.commitComment (mg_post.php?mod=shfwdiscuss), commitCommentPerson (mg_post.php?mod=shfwdiscuss). */
public class WebViewBean implements Serializable {
    private String state;

    public String getState() {
        return state;
    }
}
