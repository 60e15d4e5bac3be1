/*
 * Loads a user's submission history by uid and submits a release form given as a map, each as a
 * background request reported to the view on the main thread. Failures are told apart by a code: 0
 * for the history load and 1 for the submit. The submit reply is read as raw JSON and counts as
 * success only when its state field reads as the integer 1.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PresentationContract;
import com.lorvoria.home.entity.SocialHistoryBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PresentionModel implements PresentationContract.Model {

    private PresentationContract.View view;

    public PresentionModel(PresentationContract.View view) {
        this.view = view;
    }

    @Override
    public void getSubmitData(String uid) {

        RetrofitHelper.getOAApi().getSubmitData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SocialHistoryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SocialHistoryBean bean) {
                        // A null history bean produces no callback, neither success nor failure.
                        if (bean != null) {
                            view.showOnceAttendanceSuccessView(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void submitReleaseData(Map<String, String> map) {
        RetrofitHelper.getOAApi().submitReleaseData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A null body likewise produces no callback.
                        if (responseBody != null) {
                            String result;
                            try {
                                result = responseBody.string();
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws if state is missing or cannot be read as a number,
                                // which lands in the catch below. For example, state 1, or the
                                // string "1", gives "1" and success, while state 0 gives failure
                                // code 1.
                                if ("1".equals("" + jsonObject.getInt("state"))) {
                                    view.showSuccessSubmitData("提交成功");
                                } else {
                                    view.showFailureView(1);
                                }
                            } catch (Exception e) {
                                // Catches both body read errors and JSON errors, so a malformed
                                // reply reports code 1 just like a rejection from the server.
                                view.showFailureView(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView(1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
