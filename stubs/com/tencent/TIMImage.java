/*
 * Stand-in for the Tencent IM SDK's TIMImage (the SDK is not served by any registry): one size of
 * a sent picture, read back from the file it was sent from.
 */
package com.tencent;

import java.io.File;

public class TIMImage {

    private final TIMImageType type;
    private final String uuid, path;

    TIMImage(TIMImageType type, String uuid, String path) {
        this.type = type;
        this.uuid = uuid;
        this.path = path;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return "file://" + new File(path).getAbsolutePath();
    }

    public void getImage(TIMValueCallBack<byte[]> cb) {
        TIMElem.read(path, cb);
    }
}
