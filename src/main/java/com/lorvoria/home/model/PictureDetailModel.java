/*
 * getData moves its request to an IO thread and its callbacks to the main thread, because Android
 * views may only be touched on the main thread. The two record methods differ only in which OAApi
 * call they pass to the shared record helper, which subscribes on an IO thread and never switches
 * threads. The view is set at construction and is used only by getData.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PictureDetailContract;
import com.lorvoria.home.entity.PictureBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads the pictures of one picture set and records picture downloads. Only the load reports
 * back to the view; the download records have no result callbacks.
 */
public class PictureDetailModel implements PictureDetailContract.Model {
    /**
     * Set once by the constructor and read only in getData's callbacks.
     */
    private PictureDetailContract.View mView;

    public PictureDetailModel(PictureDetailContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String userId, String picId) {
        RetrofitHelper.getOAApi()
                .getPicDetail(userId, picId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PictureBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PictureBean> list) {
                        // Progress is hidden before the outcome is shown, in both onNext and
                        // onError, so the spinner stops however the request ends.
                        mView.showProgress(false);
                        mView.showSuccessView(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showProgress(false);
                        mView.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPicDownLoadNum(String userId, String momentID) {
        // Passes the download count call to record; getHistorcalDownPicNum below differs only in
        // the endpoint it calls.
        record(RetrofitHelper.getOAApi().getPicDownLoadNum(userId, momentID));
    }

    @Override
    public void getHistorcalDownPicNum(String userId, String momentID) {
        record(RetrofitHelper.getOAApi().getHistorcalDownPicNumber(userId, momentID));
    }

    /** Sends a download record; the reply is read only to close it. */
    private void record(Observable<ResponseBody> call) {
        // There is no observeOn here, because the reply is only read and nothing touches the view,
        // so it can stay on the IO thread.
        call.subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // OkHttp's ResponseBody.string reads the whole body and closes it; the
                            // text itself is discarded.
                            body.string();
                        } catch (IOException e) {
                            // A read failure is only printed, and request failures go to the empty
                            // onError, so record reports no outcome to its caller.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
