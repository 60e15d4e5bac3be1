package com.lorvoria.home.entity;

import java.io.Serializable;

/** The welfare filter chosen in FilterFragment / AreaFragment. */
public class MessageEvent implements Serializable {
    public String area;
    public String city;
    public String end;
    public String province;
    public String start;
    public String type;
}
