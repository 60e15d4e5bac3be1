/*
 * Looks up party information for a username and real name and hands the reply's "state" and "list"
 * strings to the view given to the constructor. The request runs on the IO scheduler and the
 * callbacks on the Android main thread. Parse errors, missing keys and stream errors all end in
 * showFailureView(4).
 */
package com.lorvoria.login.model;

import android.text.TextUtils;

import com.lorvoria.login.contract.PartyContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 查询党派信息
 */

public class PartyModel implements PartyContract.Model {

    private PartyContract.View mView;

    public PartyModel(PartyContract.View mView) {
        this.mView = mView;
    }

    /**
     * Both arguments pass through unchanged to findParty, username first. Android's
     * JSONObject.getString returns non-string values as their JSON text, so a "list" array arrives
     * at the view as a string such as "[...]".
     */
    @Override
    public void getData(String username, String realname) {
        RetrofitHelper.getOAApi().findParty(username, realname)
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

                                       // An empty body gives no callback. A reply missing "state"
                                       // or "list" makes getString throw, and is reported as a
                                       // failure like a transport error.
                                       if (!TextUtils.isEmpty(result)) {
                                           JSONObject json = new JSONObject(result);
                                           String state = json.getString("state");
                                           String lis = json.getString("list");
                                           // Every parsed reply goes to showSuccessView, whatever
                                           // its state. Telling states apart is left to the view.
                                           mView.showSuccessView(state, lis);
                                       }

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                       // Code 4 is shared with onError, so the view gets the same
                                       // call for a bad reply as for a network failure.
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
}
