/*
 * Stand-in for the Tencent IM SDK's TIMSoundElem (the SDK is not served by any registry): a voice
 * recording given by path and its length in seconds; once sent it has a uuid and its bytes can be
 * fetched.
 */
package com.tencent;

public class TIMSoundElem extends TIMElem {

    private String path, uuid;
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getSound(TIMValueCallBack<byte[]> cb) {
        TIMElem.read(path, cb);
    }

    @Override
    boolean upload() {
        if (uuid == null && exists(path)) uuid = uuid();
        return uuid != null;
    }
}
