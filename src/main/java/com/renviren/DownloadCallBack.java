/*
 * NetDownload calls these on the main thread for progress, success and failure.
 */
package com.renviren;

public interface DownloadCallBack {
    void downloadSuccess(String filePath, String fileName);
    void downloadFail(Throwable e);
    void downloadProgress(int progress);
}
