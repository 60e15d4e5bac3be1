/*
 * Issues one request per getData call and forwards the outcome to the view held from construction,
 * success with the bean and failure with no details. It goes through getSSLOAApi rather than
 * getOAApi; subscription is on the io scheduler and callbacks on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.SocialHistoryContract;
import com.lorvoria.home.entity.SocialHistoryBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads social history for one user and one page.
 */
public class SocialHistoryModel implements SocialHistoryContract.Model {
    private SocialHistoryContract.View view;

    public SocialHistoryModel(SocialHistoryContract.View view) {
        this.view = view;
    }

    /**
     * uid and page go to getSocialData in that order, and the bean reaches showSuccessView with no
     * check on it here.
     */
    @Override
    public void getData(String uid, String page) {
        RetrofitHelper.getSSLOAApi().getSocialData(uid, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SocialHistoryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SocialHistoryBean socialHistoryBean) {
                        view.showSuccessView(socialHistoryBean);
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
}
