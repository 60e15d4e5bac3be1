/*
 * Loads a meeting's file list and downloads one file to a path chosen by the caller. The list
 * request runs on the IO scheduler and reports a non-null bean, or a failure, on the Android main
 * thread. The download first fetches the raw response. DownloadHandler.downloadFile then turns it
 * into a stream of DownloadInfo progress events while writing to path and fileName. Progress is
 * only logged, and the view hears of success in onComplete, after the stream has finished.
 */
package com.lorvoria.home.model;

import android.content.Context;
import android.util.Log;

import com.lorvoria.home.contract.MeetingFileContract;
import com.lorvoria.home.entity.DownloadInfo;
import com.lorvoria.home.entity.MeetingFileBean;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.util.DownloadHandler;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MeetingFileModel implements MeetingFileContract.Model {

    private MeetingFileContract.View view;

    public MeetingFileModel(MeetingFileContract.View view) {
        this.view = view;
    }

    @Override
    public void getFileData(String id) {
        RetrofitHelper.getOAApi().getMeetingFileData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeetingFileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeetingFileBean mBean) {
                        // A null bean is reported the same way as a request error.
                        if (mBean != null) {
                            view.showSuccessView(mBean);
                        } else {
                            view.showFailureView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getDownLoadFile(Context context, final String url, final String path, final String fileName) {
        RetrofitHelper.getOAApi()
                .doDownload(url)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(final Response<ResponseBody> response) throws Exception {
                        return DownloadHandler.downloadFile(response,path,fileName);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadInfo>() {
                    // set once the first progress event reports the full size
                    int flag = 0;
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        Log.e("downloadInfo"," 下载进度 currentSize:"+downloadInfo.currentSize + " total:"+downloadInfo.totalSize);
                        // Example: with totalSize 1000, events at 400, 1000 and 1000 log the
                        // finish line once, at the first 1000; flag then stays 1 for the rest of
                        // the stream.
                        if (downloadInfo.totalSize == downloadInfo.currentSize && flag == 0) {
                            flag = 1;
                            Log.e("downloadInfo"," 下载完成");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error in the request or in downloadFile calls showFailureView, and by
                        // the RxJava contract onComplete then does not run, so the success
                        // callback is not reached.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("downloadInfo"," donwload onComplete");
                        // Success is signalled only when the stream completes, not when
                        // currentSize first equals totalSize.
                        view.showDownLoadSuccessView(path,fileName);
                    }
                });
    }
}
