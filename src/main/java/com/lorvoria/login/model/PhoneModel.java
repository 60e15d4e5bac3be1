/*
 * Serves two flows through separate callback interfaces. getData submits a phone change with type,
 * mobile, code and password and reports to View. getDataCode requests a verification code and
 * reports to ViewCode. Each request runs on the IO scheduler and calls back on the Android main
 * thread. The "state" of a non-empty JSON body is forwarded unchecked, and any parse problem is
 * routed into the observer's own onError, so each flow has a single failure path with code 4.
 */
package com.lorvoria.login.model;

import android.text.TextUtils;

import com.lorvoria.login.contract.PhoneContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 更换手机号及验证码校验
 */

public class PhoneModel implements PhoneContract.Model, PhoneContract.ModelCode {

    /**
     * Receives the results of getData only.
     */
    private PhoneContract.View mView;
    /**
     * Receives the results of getDataCode only. Both fields are set together in the constructor,
     * so one instance serves both flows.
     */
    private PhoneContract.ViewCode mViewCode;

    public PhoneModel(PhoneContract.View mView, PhoneContract.ViewCode mViewCode) {
        this.mView = mView;
        this.mViewCode = mViewCode;
    }

    /**
     * For example, a body of {"state":"1"} leads to showSuccessView("1"), and {"state":"0"} leads
     * to showSuccessView("0") as well.
     */
    @Override
    public void getData(String type, String mobile, String code, String password) {
        // Arguments go through in the order received, password last.
        RetrofitHelper.getOAApi().findPhone(type, mobile, code, password)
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

                                       if (!TextUtils.isEmpty(result)) {
                                           JSONObject json = new JSONObject(result);
                                           String state = json.getString("state");
                                           // state is forwarded unchecked. A missing "state"
                                           // throws and is reported through onError.
                                           mView.showSuccessView(state);
                                       }

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                       // Calling onError directly sends a parse failure down the
                                       // same path as a stream error, ending in showFailureView(4)
                                       // without repeating that call here.
                                       onError(e);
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
     * Mirrors getData but sends only type and mobile and reports through mViewCode, so replies to
     * this request never reach mView.
     */
    @Override
    public void getDataCode(String type, String mobile) {
        RetrofitHelper.getOAApi().findCode(type, mobile)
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

                                       // The same rules apply as in getData: an empty body gives
                                       // no callback; a missing "state" goes to onError.
                                       if (!TextUtils.isEmpty(result)) {
                                           JSONObject json = new JSONObject(result);
                                           String state = json.getString("state");
                                           mViewCode.showCodeSuccessView(state);
                                       }

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                       // As in getData, this invokes the observer's own onError,
                                       // which here leads to showCodeFailureView(4).
                                       onError(e);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   mViewCode.showCodeFailureView(4);
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }
}
