package com.lorvoria.home.entity;

import java.io.Serializable;

/** A picture of a search result; u is its path on the picture host. */
public class PicBean implements Serializable {
    public String u;
}
