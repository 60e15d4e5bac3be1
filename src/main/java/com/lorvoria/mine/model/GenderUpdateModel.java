/*
 * Sends a gender change for a user to the server together with a tag value, and tells the view
 * whether it worked. The request runs on an IO thread and its callbacks run on the main thread.
 * The reply is read as text, and only exactly "1" calls genderUpdateSuccess.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.GenderUpdateContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class GenderUpdateModel implements GenderUpdateContract.Model {

    private GenderUpdateContract.View mView;

    public GenderUpdateModel(GenderUpdateContract.View view) {
        this.mView = view;
    }

    @Override
    public void update(String uid, String tag, String sex) {
        RetrofitHelper.getOAApi().updateGender(uid, tag, sex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseString = responseBody.string();
                    // Any other reply, an unreadable body and a failed request all end in
                    // genderUpdateFail, so the view always gets one of the two callbacks.
                    if ("1".equals(responseString)) {
                        mView.genderUpdateSuccess();
                    }else {
                        mView.genderUpdateFail();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mView.genderUpdateFail();
                }

            }

            @Override
            public void onError(Throwable e) {

                mView.genderUpdateFail();

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
