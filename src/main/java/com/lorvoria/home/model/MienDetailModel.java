/*
 * Requests detail data for a uid on the RxJava IO scheduler and passes the bean to the view on the
 * Android main thread without checking it. Any request or conversion error calls
 * showFailureView(4).
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MienDetailContract;
import com.lorvoria.home.entity.MienDetailBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MienDetailModel implements MienDetailContract.Model {

    /**
     * Final, so the view bound at construction is the one every response reaches.
     */
    private final MienDetailContract.View mView;

    public MienDetailModel(MienDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData(String uid) {
        // The only input is uid; mienDetailInfo receives it unchanged, and the response is
        // converted to MienDetailBean before onNext runs.
        RetrofitHelper.getOAApi().mienDetailInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MienDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MienDetailBean bean) {
                        mView.showSuccessView(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
