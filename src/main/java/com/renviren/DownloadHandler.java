/*
 * Turns a Retrofit download response into a stream of progress records while writing the body to a
 * file. Each chunk read from the body is written to filePath and followed by a DownloadInfo with
 * the total and cumulative byte counts. The stream completes after a flush, or ends with onError
 * on any exception. Nothing runs until subscription, and NetDownload subscribes on an io thread.
 */
package com.renviren;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 文件下载处理
 */

public class DownloadHandler {

    public static Observable<DownloadInfo> downloadFile(final Response<ResponseBody> body, final String filePath) {
        return Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> e) {
                DownloadInfo downloadInfo = new DownloadInfo();
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    byte[] buf = new byte[2048];
                    int len = 0;
                    //获取到文件的大小
                    final long maxLength = body.body().contentLength();
                    // maxLength is -1 when the response carries no length, and NetDownload checks
                    // for that before sending a percentage. For a non-successful response
                    // Retrofit's body() is null, and the resulting exception reaches onError
                    // through the catch.
                    long currentSize = 0;
                    is = body.body().byteStream();
                    fos = new FileOutputStream(file);
                    // Each read returns up to 2048 bytes. A 5000-byte body read in full chunks
                    // emits currentSize 2048, then 4096, then 5000.
                    while ((len = is.read(buf)) != -1) {
                        currentSize += len;
                        fos.write(buf, 0, len);
                        // A fresh object is made for each chunk because items are handed to the
                        // main thread, and a shared object could change before it is read.
                        downloadInfo = new DownloadInfo();
                        downloadInfo.totalSize = maxLength;
                        downloadInfo.currentSize = currentSize;
                        e.onNext(downloadInfo);
                    }
                    fos.flush();
                    e.onComplete();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    e.onError(e2);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null)
                            fos.close();//关闭写入流
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

}
