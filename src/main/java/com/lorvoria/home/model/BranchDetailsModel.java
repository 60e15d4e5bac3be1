/*
 * Backs the branch and group detail screen with three requests, each run on the io scheduler and
 * delivered on the main thread to the single view given at construction. getDetailsData loads a
 * BranchBean. setLike posts a like and checks the state field in the returned JSON.
 * getDownLoadFile streams a file to path and fileName through DownloadHandler, which emits
 * progress as DownloadInfo items. Every failure path in all three goes to showDownLoadFailView
 * with a fixed message, so that view method handles errors for every request here.
 */
package com.lorvoria.home.model;

import android.content.Context;
import android.util.Log;

import com.lorvoria.home.contract.BranchDetailsContract;
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.entity.DownloadInfo;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.util.DownloadHandler;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * func：支部、群组详情
 */

public class BranchDetailsModel implements BranchDetailsContract.Model {

    private BranchDetailsContract.View view;

    public BranchDetailsModel(BranchDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public void getDetailsData(String uid, String id) {
        RetrofitHelper.getOAApi().shareDetails(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BranchBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BranchBean bean) {
                        view.showListDataSuccessView(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showDownLoadFailView("网络异常，获取数据失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getDownLoadFile(Context context, String url, final String path, final String fileName) {
        RetrofitHelper.getOAApi().doDownload(url)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                        return DownloadHandler.downloadFile(responseBodyResponse, path, fileName);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadInfo>() {
                    // Per-subscription flag that keeps the completion log from printing more than
                    // once when several items report currentSize equal to totalSize.
                    int flag = 0;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {

                        Log.e("downloadInfo", " 下载进度 currentSize:" + downloadInfo.currentSize + " total:" + downloadInfo.totalSize);
                        // Example: with totalSize 2048, the first item reaching 2048 sets flag to
                        // 1 and logs; later items with 2048 find flag 1 and skip the log.
                        if (downloadInfo.totalSize == downloadInfo.currentSize && flag == 0) {
                            flag = 1;
                            Log.e("downloadInfo", " 下载完成");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showDownLoadFailView("文件下载失败");
                    }

                    // Success is reported only here, after the stream ends, not when the sizes
                    // first match; a stream that ends in onError never reaches this call.
                    @Override
                    public void onComplete() {
                        Log.e("downloadInfo", " donwload onComplete");
                        view.showDownLoadSuccessView(path, fileName);
                    }
                });
    }

    @Override
    public void setLike(final String uid, String id, String type) {
        RetrofitHelper.getOAApi().getLikeNum(uid, id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            // string() can throw IOException, and JSONObject parsing or getString
                            // throws JSONException on a malformed body or a missing state key; the
                            // broad catch sends all of these to the same failure message.
                            JSONObject object = new JSONObject(str);
                            String state = object.getString("state");
                            if ("1".equals(state)) {
                                view.showLikeSuccess(state);
                            } else {
                                view.showDownLoadFailView("网络异常，点赞失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.showDownLoadFailView("网络异常，点赞失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showDownLoadFailView("网络异常，点赞失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
