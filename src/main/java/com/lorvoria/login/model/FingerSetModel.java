/*
 * Makes two fingerprint-login settings requests through the shared Retrofit API and reports to the
 * view given to the constructor. getData sends the username and password and forwards the reply's
 * "state" string. getStartFingerLogin sends only the username and reports a fixed success message
 * once the body has been read. Both run the call on the IO scheduler and call back on the Android
 * main thread. Their failures use different codes: 4 for getData and 50 for getStartFingerLogin.
 */
package com.lorvoria.login.model;

import com.lorvoria.login.contract.FingerSetContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 指纹登录设置
 */

public class FingerSetModel implements FingerSetContract.Model {

    private FingerSetContract.View mView;

    public FingerSetModel(FingerSetContract.View mView) {
        this.mView = mView;
    }

    /**
     * The state is forwarded without comparison, so a reply such as {"state":"0"} still reaches
     * showSuccessView. Interpreting the value is up to the view.
     */
    @Override
    public void getData(String userName, String password) {
        RetrofitHelper.getOAApi().fingerSet(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(ResponseBody value) {
                                   try {

                                       String result = value.string();

                                             // There is no empty check here. An empty or non-JSON
                                             // body makes this throw, and the view is then told
                                             // of failure.
                                             JSONObject json = new JSONObject(result);

                                       // A body without "state" throws JSONException here. It is
                                       // caught below and reported with the same code 4 as a
                                       // stream error.
                                       String state = json.getString("state");

                                              mView.showSuccessView(state);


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
                           }
                );
    }

    /**
     * The reply content is never examined. Any body that can be read, whatever it says, yields the
     * same fixed success message.
     */
    @Override
    public void getStartFingerLogin(String userName) {
        RetrofitHelper.getOAApi().getSetFingerLoginClick(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(ResponseBody value) {
                                   try {

                                       // The result is discarded. The call only makes sure the
                                       // body can be read before success is reported.
                                       value.string();

                                             mView.showSuccessView("开启指纹登录");


                                   } catch (IOException e) {
                                       // Only IOException from reading the body is caught, and
                                       // then failure is reported.
                                       e.printStackTrace();
                                       mView.showFailureView(50);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                    // Stream errors share code 50 with read failures, which keeps
                                    // this request's failures apart from the code 4 that getData
                                    // uses.
                                    mView.showFailureView(50);
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }
}
