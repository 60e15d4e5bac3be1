/*
 * Serves one view with five network calls: the year list, tab data for a type, member data from a
 * parameter map, a file download and a group join request. Each call starts on the io scheduler
 * and calls back on the main thread. The calls share only the view field, so they can be made in
 * any order. The download chain turns the raw Retrofit response into a stream of DownloadInfo
 * items through DownloadHandler, logs progress, and tells the view of success only in onComplete.
 * Failures pass a message string to showFailureView, except for the download, which passes the
 * code 4.
 */
package com.lorvoria.home.model;

import android.content.Context;
import android.util.Log;

import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.entity.DownloadInfo;
import com.lorvoria.home.entity.PartyMemberBean;
import com.lorvoria.home.entity.PartyYearBean;
import com.lorvoria.home.entity.TabDataBean;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.util.DownloadHandler;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class PartyMemberInformationModel implements PartyMemberInformationContract.Model {
    /**
     * The single view that every callback in this class reports to.
     */
    private PartyMemberInformationContract.View view;
    public PartyMemberInformationModel(PartyMemberInformationContract.View view){
        this.view = view;
    }


    @Override
    public void getYear() {
        // The year request takes no arguments, and its result goes to its own success callback.
        RetrofitHelper.getOAApi().getYearForParty()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartyYearBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PartyYearBean partyYearBean) {
                        view.showGetYearSuccessView(partyYearBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Year failures use a fixed message, so the view can show it as is.
                        view.showFailureView("获取年份失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getTabData(String type) {
        // The type string goes to getTabViewData unchanged.
        RetrofitHelper.getOAApi().getTabViewData(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TabDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TabDataBean tabDataBean) {
                        view.showGetTabSuccessView(tabDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                     // Tab failures show a general data-failure message.
                     view.showFailureView("获取数据失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void getData(Map<String, String> map) {
        // The map goes through unchanged, so the caller chooses every parameter.
        RetrofitHelper.getOAApi().getPartyMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartyMemberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PartyMemberBean partyMemberBean) {
                        view.showSuccessView(partyMemberBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                         // Member data failures pass an empty message, unlike the other requests
                         // here.
                         view.showFailureView("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getDownLoadFile(Context context, String url, final String path, final String fileName) {
        // The url goes to doDownload as given. path and fileName are final because the anonymous
        // classes below read them.
        RetrofitHelper.getOAApi().doDownload(url)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                        // DownloadHandler.downloadFile gets the response, path and fileName and
                        // returns the observable whose DownloadInfo items and errors flow to the
                        // observer below.
                        return DownloadHandler.downloadFile(responseBodyResponse, path, fileName);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadInfo>() {
                    // Each call builds a new observer, so each download has its own flag. It
                    // changes from 0 to 1 the first time currentSize equals totalSize.
                    int flag = 0;
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {

                        // Every progress item is logged with both sizes.
                        Log.e("downloadInfo", " 下载进度 currentSize:" + downloadInfo.currentSize + " total:" + downloadInfo.totalSize);
                        // For example, with totalSize 500, items with currentSize 200 and 500 both
                        // log progress. Only the first item with 500 also logs completion, and a
                        // repeated 500 is skipped.
                        if (downloadInfo.totalSize == downloadInfo.currentSize && flag ==0) {
                            flag = 1;
                            Log.e("downloadInfo", " 下载完成");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request and from DownloadHandler all report the code 4.
                        view.showDownLoadFailView(4);
                    }

                    @Override
                    public void onComplete() {
                        Log.e("downloadInfo", " donwload onComplete");
                        // The view hears of success only here, after the download stream
                        // completes, not when the sizes first match in onNext.
                        view.showDownLoadSuccessView(path,fileName);
                    }
                });
    }

    @Override
    public void getJoinGroup(String op, final String groupId, String username) {
        // A ResourceObserver handles its own Disposable, so no onSubscribe override is needed.
        RetrofitHelper.getOAApi().getJoinGroup(op, groupId, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The raw body text is passed along with groupId, which is final so
                            // this inner class can capture it.
                            String string = responseBody.string();
                            view.showJoinGroupSuccessView(string, groupId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed body read shows the same message as a network error.
                            view.showFailureView("进入群组失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors on joining show the join failure message.
                        view.showFailureView("进入群组失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
