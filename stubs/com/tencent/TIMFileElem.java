/*
 * Stand-in for the Tencent IM SDK's TIMFileElem (the SDK is not served by any registry): a file
 * given by path and name; once sent it has a uuid and its bytes can be fetched.
 */
package com.tencent;

import java.io.File;

public class TIMFileElem extends TIMElem {

    private String path, fileName, uuid;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return path == null ? 0 : new File(path).length();
    }

    public String getUuid() {
        return uuid;
    }

    public void getFile(TIMValueCallBack<byte[]> cb) {
        TIMElem.read(path, cb);
    }

    @Override
    boolean upload() {
        if (uuid == null && exists(path)) uuid = uuid();
        return uuid != null;
    }
}
