/*
 * Checks a password for a user id against the server and forwards the reply's "state" to the view
 * given to the constructor. The request runs on the IO scheduler and calls back on the Android
 * main thread. showSuccessView receives whatever state the server sent, while read, parse and
 * stream errors all become showFailureView(4).
 */
package com.lorvoria.login.model;

import com.lorvoria.login.contract.VerifyPasswordContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 验证手机输入的密码
 */

public class VerifyPasswordModel implements VerifyPasswordContract.Model {

    private VerifyPasswordContract.View mView;

    public VerifyPasswordModel(VerifyPasswordContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData(String uid, String password) {
        RetrofitHelper.getOAApi().VerifyPassword(uid, password)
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


                                       // There is no empty check here. An empty body makes the
                                       // JSONObject constructor throw, so it is reported through
                                       // showFailureView(4) rather than producing no callback as
                                       // in PartyModel and PhoneModel.
                                       JSONObject json = new JSONObject(result);

                                       // Any state value reaches the view as success. For example,
                                       // {"state":"0"} still calls showSuccessView("0"), so
                                       // telling values apart is left to the view.
                                       String state = json.getString("state");

                                       mView.showSuccessView(state);
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                       mView.showFailureView(4);
                                   }


                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Stream errors use the same code 4 as read and parse failures,
                                   // so the view cannot tell the two apart.
                                   mView.showFailureView(4);
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }
}
