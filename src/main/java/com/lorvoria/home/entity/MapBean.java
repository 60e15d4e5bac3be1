package com.lorvoria.home.entity;

import java.io.Serializable;

/** A map category: id, name and whether it is checked. */
public class MapBean implements Serializable {
    public String id;
    public String name;
    public String state;
}
