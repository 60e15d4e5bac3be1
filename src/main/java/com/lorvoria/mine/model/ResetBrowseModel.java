/*
 * Sends one request that clears the user's history on the server and reports the outcome to the
 * view passed to the constructor. The request runs on an IO thread, and its callbacks are moved to
 * the Android main thread, where the view methods can update the UI. On success the raw response
 * text is passed on without being parsed.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.ResetBrowseContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class ResetBrowseModel implements ResetBrowseContract.Model {
    /**
     * Results only reach the caller through this view; getData itself returns nothing.
     */
    private ResetBrowseContract.View mView;

    public ResetBrowseModel(ResetBrowseContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData(String userid) {
        // userid is not checked here and goes to the server exactly as given.
        RetrofitHelper.getOAApi().clearHistory(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads the whole body into memory. If the read fails, the
                            // catch below reports the same code 4 that onError uses for a request
                            // error, so the view cannot tell the two failures apart.
                            String result = body.string();
                            mView.showSuccessView(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showFailureView(4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
