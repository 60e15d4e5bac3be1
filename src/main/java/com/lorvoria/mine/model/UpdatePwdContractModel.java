/*
 * Sends a password change with the old and new password and reports the result to the view passed
 * to the constructor. The network work runs on an IO thread and the callbacks run on the Android
 * main thread. The only success test made here is that the response body is text that is not
 * empty.
 */
package com.lorvoria.mine.model;

import android.text.TextUtils;

import com.lorvoria.mine.contract.UpdatePwdContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class UpdatePwdContractModel implements UpdatePwdContract.Model {
    private UpdatePwdContract.View view;

    public UpdatePwdContractModel(UpdatePwdContract.View view) {
        this.view = view;
    }

    @Override
    public void update(String usreId, String old, String newPwd) {
        // No comparison of old with newPwd and no length check happens here; all three values go
        // to the server unchanged.
        RetrofitHelper.getOAApi().updatePwd(usreId, old, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String result = body.string();
                            // TextUtils.isEmpty is true for null or "", so a blank body counts as
                            // a failure. Any other text, even an error message from the server,
                            // goes to showSuccessView for the view to judge.
                            if (!TextUtils.isEmpty(result)){
                                view.showSuccessView(result);
                            }else {
                                view.showFailureView();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showFailureView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error and a body read error both end in the same
                        // showFailureView call, with no detail passed.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
