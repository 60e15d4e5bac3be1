/*
 * Stand-in for the Tencent IM SDK's TIMVideo (the SDK is not served by any registry): the video of
 * a video message: format and length as set by the sender, the uuid given when sent.
 */
package com.tencent;

public class TIMVideo {

    String uuid, path;
    private String type;
    private long duration;

    public void setType(String type) {
        this.type = type;
    }

    public void setDuaration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    /** Copies the video to path. */
    public void getVideo(String path, TIMCallBack cb) {
        TIMElem.copy(this.path, path, cb);
    }
}
