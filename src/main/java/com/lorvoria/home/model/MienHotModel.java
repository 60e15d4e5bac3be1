/*
 * Loads a page of hot person results on the RxJava IO scheduler and reports them to the view on
 * the Android main thread. Success forwards the SearchPersonBean unchanged to showHotSuccessView,
 * and any error calls showHotFailureView(4).
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MienHotContract;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements only the hot-list model contract, and its results go only to the matching hot-list
 * view callbacks.
 */
public class MienHotModel implements MienHotContract.ModelHot {

    private MienHotContract.ViewHot mView;

    public MienHotModel(MienHotContract.ViewHot mView) {
        this.mView = mView;
    }


    @Override
    public void getDataHot(String page, String seid) {
        // page and seid are passed to hotPersonShow unchanged. The result arrives on the main thread.
        RetrofitHelper.getOAApi().hotPersonShow(page,seid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchPersonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchPersonBean mBean) {
                        mView.showHotSuccessView(mBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped; whatever the cause, the view receives only the
                        // value 4.
                        mView.showHotFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
