package com.lorvoria.home.entity;

import java.io.Serializable;

/** The user's own organisation, from OAApi.getDataFromSelfSwitch (jsonp.php?mod=dic_this). */
public class SwitchGroupSelfBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
