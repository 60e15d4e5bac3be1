/*
 * Requests a fingerprint login for a username and registration id and hands the server's LoginBean
 * straight to the view given to the constructor. The call runs on the IO scheduler and the result
 * arrives on the Android main thread. Any error the stream reports becomes showFailureView(4).
 */
package com.lorvoria.login.model;

import com.lorvoria.login.contract.FingerLoginContract;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 指纹登录
 */

public class FingerLoginModel implements FingerLoginContract.Model {

    private FingerLoginContract.View mView;

    public FingerLoginModel(FingerLoginContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData(String username, String registrationId) {
        RetrofitHelper.getOAApi().appLoginFinger(username, registrationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {

                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(LoginBean value) {

                                              // The bean is passed on unchecked. Unlike
                                              // LoginModel, no result code is inspected here, so
                                              // any check of its contents is left to the view.
                                              mView.showSuccessView(value);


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
}
