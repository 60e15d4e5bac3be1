/*
 * Downloads one file through RetrofitHelper.getOAApi().doDownload and hands the response to
 * DownloadHandler, which writes it to the given path. Progress, success or failure go to a
 * DownloadCallBack on the main thread, while network and disk work run on an io thread. One shared
 * instance is created lazily by getInstance.
 */
package com.renviren;

import android.util.Log;

import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 文件下载操作类
 */

public class NetDownload {
    private static NetDownload netDownload;

    private NetDownload(){

    }

    /**
     * 构造单例模式
     *
     * @return
     */
    public static NetDownload getInstance() {
        if (netDownload == null) {
            netDownload = new NetDownload();
        }
        return netDownload;
    }

    /**
     * 下载当个文件
     *
     * @param url
     * @param filePath
     * @param fileName
     * @param downLoadCallBack
     */
    public void downloadFile(String url, final String filePath, final String fileName, final DownloadCallBack downLoadCallBack) {
        // flatMap feeds the response into DownloadHandler's stream, so the progress items from the
        // file write reach this same subscriber.
        RetrofitHelper.getOAApi().doDownload(url).flatMap(new Function<Response<ResponseBody>, ObservableSource<DownloadInfo>>() {
            @Override
            public ObservableSource<DownloadInfo> apply(Response<ResponseBody> body) throws Exception {
                return DownloadHandler.downloadFile(body,filePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        // Equal counts only produce a log line. Success is reported from
                        // onComplete, after the file has been flushed.
                        if (downloadInfo.totalSize == downloadInfo.currentSize){
                            Log.e("downloadInfo"," 下载完成");
                        }
                        // Progress is sent only when the length is known and positive: 4096 of
                        // 8192 bytes gives 4096*100/8192 = 50.
                        if (downloadInfo.totalSize > 0) {
                            downLoadCallBack.downloadProgress((int) (downloadInfo.currentSize*100/downloadInfo.totalSize));
                        }
                        Log.e("downloadInfo"," 下载进度："+(int) (downloadInfo.currentSize*100/downloadInfo.totalSize)+" currentSize:"+downloadInfo.currentSize+" total:"+downloadInfo.totalSize);
                    }

                    @Override
                    public void onError(Throwable e) {
                        downLoadCallBack.downloadFail(e);
                    }

                    @Override
                    public void onComplete() {
                        // fileName is only passed back to the caller; the file itself was written
                        // to filePath.
                        downLoadCallBack.downloadSuccess(filePath,fileName);
                    }
                });
    }
}
