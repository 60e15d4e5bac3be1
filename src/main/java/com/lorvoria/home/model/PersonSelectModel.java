/*
 * Searches for people by key, page and tid, and checks a rule for a chosen list entry, each as one
 * background request whose result is posted to the view on the main thread. The search reports
 * failure both on a request error and when it yields a null bean. The rule check returns the
 * server's raw text together with the ListBean it was asked about, so the view can apply the
 * answer to that entry.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PersonSelectContract;
import com.lorvoria.home.entity.MeetingSelectBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class PersonSelectModel implements PersonSelectContract.Model {

    private PersonSelectContract.View view;

    public PersonSelectModel(PersonSelectContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(String key, String page, String tid) {
        RetrofitHelper.getOAApi().selectPerson(key, page, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeetingSelectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeetingSelectBean bean) {
                        // A null bean is treated like a request error, so the view sees failure
                        // rather than an empty success.
                        if (bean == null) {
                            view.showFailureView();
                        } else {
                            view.showSuccessView(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void ruleCheck(String userId, String uid2, String tid, MeetingSelectBean.ListBean listBean) {
        RetrofitHelper.getOAApi().getRule(userId, uid2, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String rule;
                        try {
                            // string() consumes the body, and the text is passed on unparsed.
                            rule = responseBody.string();
                            // listBean is passed through unchanged from the caller, which lets the
                            // view match the reply to the entry that triggered it.
                            view.getRuleSuccess(rule, listBean);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.getRuleFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error and a body read failure both end in getRuleFail, so
                        // callers see one failure path.
                        view.getRuleFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
