/*
 * Sends a sign-in request and fetches the list of past sign-ins, and reports each result to the
 * view passed to the constructor. Both calls run their network work on an IO thread and deliver
 * their callbacks on the Android main thread. The two calls are independent: each has its own
 * success and failure view methods, and neither one reads the other's result.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.SignContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 签到
 */

public class SignModel implements SignContract.Model {
    private SignContract.View view;

    public SignModel(SignContract.View view) {
        this.view = view;
    }

    @Override
    public void sign(String userid, String json, boolean isShowProgress) {
        // The json string is forwarded as given, with no parsing or checking before the request.
        RetrofitHelper.getOAApi().sign(userid, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The raw response text goes to the view unparsed, so the view decides
                            // whether the sign-in really succeeded. Only an IOException while
                            // reading the body, or a request error, leads to showSignFailureView.
                            String result = body.string();
                            view.showSignSuccessView(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showSignFailureView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showSignFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void signList(String userid, boolean isShowProgress) {
        RetrofitHelper.getOAApi().signList(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> list) {
                        // A null list is treated as a failure, but an empty list counts as success
                        // and is shown as it is.
                        if (list != null) {
                            view.showSignListSuccessView(list);
                        } else {
                            view.showSignListFailureView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error from the list request ends here, with no detail passed to
                        // the view.
                        view.showSignListFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
