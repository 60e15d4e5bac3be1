/*
 * The app's QR payload, {"type":1,"id":...,"name":...} for a member card or {"type":2,"url":...}
 * for a meeting sign-in, read and written with Gson. It is the app's own bean, but it lives in the
 * package of the QR library (libzxing), which no registry serves, so it is kept with that
 * library's stand-ins.
 */
package com.xys.libzxing.zxing;

public class CodeBean {
    private int type;
    private String id;
    private String name;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
