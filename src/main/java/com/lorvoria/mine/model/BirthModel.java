/*
 * Sends two kinds of profile update to the server and reports the outcome to the view: the value
 * passed to updateBirthDay, and a code sent through updateWorkInfo. Both requests run on an IO
 * thread, deliver on the main thread, and read the reply as text, where exactly "1" means success.
 * They share updateSuccess and updateFail, so if both are in flight the view cannot tell which
 * reply it is receiving.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.BirthContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class BirthModel implements BirthContract.Model {

    private BirthContract.View mView;

    /**
     * 构造
     *
     * @param view view对象
     */
    public BirthModel(BirthContract.View view) {
        this.mView = view;
    }

    @Override
    public void update(String uid, final String value) {
        RetrofitHelper.getOAApi().updateBirthDay(uid, value).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseString = responseBody.string();
                    // For example, a reply of "1" calls updateSuccess, while "0" or an empty body
                    // calls updateFail.
                    if ("1".equals(responseString)) {
                        mView.updateSuccess();
                    } else {
                        mView.updateFail();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mView.updateFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.updateFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void updateLocationDataToServer(String uid, String code) {
        // The fixed first string is sent on every call, ahead of uid and code, so this method only
        // ever issues that one kind of updateWorkInfo request.
        RetrofitHelper.getOAApi().updateWorkInfo("szdqup", uid, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String responseString = responseBody.string();
                            if ("1".equals(responseString)) {
                                mView.updateSuccess();
                            } else {
                                mView.updateFail();
                            }
                        } catch (IOException e) {
                            // A failed read of the body is reported as a failed update, the same
                            // as a reply other than "1".
                            e.printStackTrace();
                            mView.updateFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        mView.updateFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
