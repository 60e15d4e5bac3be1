/*
 * Requests the data on the RxJava IO scheduler and delivers the result to the view on the Android
 * main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MainTagContract;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches tag data for a uid and a seid and passes the bean straight to the view without checking
 * it.
 */
public class MainTagModel implements MainTagContract.Model {

    private MainTagContract.View mView;

    public MainTagModel(MainTagContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData(String uid, String seid) {
        // uid is sent first and seid second to getMainTagData.
        RetrofitHelper.getOAApi().getMainTagData(uid, seid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MainTagBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MainTagBean mBean) {
                        mView.showSuccessView(mBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the request or in converting the response ends here with
                        // the argument 4; there is no separate path for an empty result.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
