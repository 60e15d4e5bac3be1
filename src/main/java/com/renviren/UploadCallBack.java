/*
 * NetUpload reports here on the main thread with the returned file or an error text.
 */
package com.renviren;

public interface UploadCallBack {
    void uploadSuccess(CustomFileBean filePaths);

    void uploadFail(String msg);
}
