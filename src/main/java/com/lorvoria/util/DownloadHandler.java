/*
 * Saves a downloaded response body into a file named fileName inside folder path, and reports
 * progress as the app's own DownloadInfo. The work is done by com.renviren.DownloadHandler; each
 * progress value it emits is copied into a new app-level object.
 */
package com.lorvoria.util;

import com.lorvoria.home.entity.DownloadInfo;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Writes a download into folder path under fileName, through com.renviren.DownloadHandler.
 */
public class DownloadHandler {

    public static Observable<DownloadInfo> downloadFile(Response<ResponseBody> body, String path, String fileName) {
        // Creates the folder and any missing parents before the writer opens the file; an existing
        // folder is left as it is.
        new File(path).mkdirs();
        return com.renviren.DownloadHandler.downloadFile(body, new File(path, fileName).getPath())
                .map(new Function<com.renviren.DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(com.renviren.DownloadInfo info) {
                        // Only totalSize and currentSize are copied, so subscribers never see the
                        // library's own info type.
                        DownloadInfo downloadInfo = new DownloadInfo();
                        downloadInfo.totalSize = info.totalSize;
                        downloadInfo.currentSize = info.currentSize;
                        return downloadInfo;
                    }
                });
    }
}
