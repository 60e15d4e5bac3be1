/*
 * Stand-in for the Tencent IM SDK's TIMSnapshot (the SDK is not served by any registry): the
 * snapshot picture of a video message: format and size as set by the sender, the uuid given when
 * sent.
 */
package com.tencent;

public class TIMSnapshot {

    String uuid, path;
    private String type;
    private long width, height;

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public String getUuid() {
        return uuid;
    }

    /** Copies the picture to path. */
    public void getImage(String path, TIMCallBack cb) {
        TIMElem.copy(this.path, path, cb);
    }
}
