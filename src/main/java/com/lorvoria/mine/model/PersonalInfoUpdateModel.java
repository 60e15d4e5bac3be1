/*
 * Sends a single profile field change to the server and reports the outcome to the view. update
 * sends uid, tag and value; updateDataUnitToServer sends mod, uid, field and value to a different
 * endpoint. Both run on an IO thread with callbacks on the main thread, read the reply as text,
 * and call showUpdateSuccess only when it is exactly "1". They share one pair of view callbacks,
 * so the view cannot tell which of the two requests answered.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.PersonalInfoUpdateContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class PersonalInfoUpdateModel implements PersonalInfoUpdateContract.Model {

    private PersonalInfoUpdateContract.View mView;

    public PersonalInfoUpdateModel(PersonalInfoUpdateContract.View view) {
        this.mView = view;
    }

    @Override
    public void update(String uid, String tag, String value) {
        RetrofitHelper.getOAApi().updateInfo(uid, tag, value).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseString = responseBody.string();
                    // For example, "1" calls showUpdateSuccess, while "0", "true" or an empty
                    // reply calls showUpdateFail.
                    if ("1".equals(responseString)) {
                        mView.showUpdateSuccess();
                    } else {
                        mView.showUpdateFail();
                    }
                } catch (IOException e) {
                    // An IOException while reading the body counts as a failed update rather than
                    // being rethrown.
                    e.printStackTrace();
                    mView.showUpdateFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showUpdateFail();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void updateDataUnitToServer(String mod, String uid, String field, String value) {

        // Differs from update by the extra mod argument, which is sent first, ahead of uid.
        RetrofitHelper.getOAApi().updateMyInfo(mod, uid, field, value)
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
                                mView.showUpdateSuccess();
                            } else {
                                mView.showUpdateFail();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showUpdateFail();
                        }
                    }

                    // A failed request, such as one made with no network, gives the same
                    // showUpdateFail as a reply other than "1".
                    @Override
                    public void onError(Throwable e) {
                        mView.showUpdateFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
