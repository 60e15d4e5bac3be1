/*
 * Sends two phone-binding requests through the shared Retrofit API and turns each reply into a
 * call on the view given to the constructor. getSMSCode asks for a verification code, and
 * checkedMobileNum submits the code together with location and device details. Both run the
 * request on the RxJava IO scheduler and deliver the result on the Android main thread. Both read
 * the body as JSON and call showSuccessView only when its "state" is "1". Every other reply or
 * error ends in showFailureView with a message string.
 */
package com.lorvoria.login.model;

import android.text.TextUtils;

import com.lorvoria.login.contract.BindNumberContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 绑定手机号
 */

public class BindNumberModel implements BindNumberContract.Model {

    /**
     * Receives every result from both requests. It is set only in the constructor and used from
     * the main-thread callbacks.
     */
    private BindNumberContract.View mView;

    public BindNumberModel(BindNumberContract.View mView) {
        this.mView = mView;
    }

    /**
     * Passes mobile and type unchanged to the API. On success the view gets the state, which can
     * only be "1" on that branch, and the fixed tag "code", while checkedMobileNum passes an empty
     * tag instead.
     */
    @Override
    public void getSMSCode(String mobile, String type) {
        // subscribeOn moves the network call to the IO scheduler, and observeOn makes every
        // callback below run on the Android main thread, where the view is updated.
        RetrofitHelper.getOAApi().getSMSCode(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(ResponseBody value) {
                                   try {

                                       // string() reads the whole body at once. An IOException
                                       // here falls into the catch below.
                                       String result = value.string();

                                       // An empty body is reported to the view as a failure.
                                       if (!TextUtils.isEmpty(result)) {
                                           JSONObject json = new JSONObject(result);
                                           String state = json.getString("state");
                                           // optString returns "" if "list" is missing, so such
                                           // a reply is still handled by its state.
                                           String note = json.optString("list");
                                           // Only the exact string "1" counts as success. For
                                           // example, a state of "0" or "3" gets the same generic
                                           // message as an empty body.
                                           if ("1".equals(state)) {
                                               mView.showSuccessView(state, "code");
                                           } else {
                                               mView.showFailureView("网络异常请稍后再试");
                                           }
                                       } else {
                                           mView.showFailureView("网络异常请稍后再试");
                                       }

                                   } catch (Exception e) {
                                       // Malformed JSON, a missing "state" key and a body that
                                       // cannot be read all land here and get the same generic
                                       // message.
                                       e.printStackTrace();
                                       mView.showFailureView("网络异常请稍后再试");
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Errors reported by the request stream get a message of their
                                   // own, different from the generic one used for bad replies
                                   // above.
                                   mView.showFailureView("获取验证码失败");
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    /**
     * Sends the entered code with lng, lat, uid and machineCode. The reply maps to three outcomes:
     * "1" is success with an empty tag, "2" gets its own wrong-code message, and anything else
     * gets the generic message.
     */
    @Override
    public void checkedMobileNum(String mobile, String code, String type, String lng, String lat, String uid, String machineCode) {
        // Arguments keep the order they arrive in.
        RetrofitHelper.getOAApi().checkedMobileNum(mobile, code, type, lng, lat, uid, machineCode)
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
                                           String note = json.optString("list");
                                           if ("1".equals(state)) {
                                               mView.showSuccessView(state, "");
                                           } else if ("2".equals(state)) {
                                               // Only this branch produces the wrong-code message.
                                               // For example, state "2" ends here, while state "3"
                                               // falls through to the generic branch below.
                                               mView.showFailureView("验证码输入错误");
                                           } else {
                                               mView.showFailureView("网络异常请稍后再试");
                                           }
                                       } else {
                                           mView.showFailureView("网络异常请稍后再试");
                                       }

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                       mView.showFailureView("网络异常请稍后再试");
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Unlike getSMSCode, a stream error here uses the same generic
                                   // message as a bad reply, so the view sees no difference
                                   // between the two.
                                   mView.showFailureView("网络异常请稍后再试");
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }
}
