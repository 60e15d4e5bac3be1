/*
 * Requests the data for a uid on the RxJava IO scheduler and passes the MienFixBean to the view on
 * the Android main thread with no null or content check. Request and conversion errors both call
 * showFailureView(4).
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MienFixContract;
import com.lorvoria.home.entity.MienFixBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MienFixModel implements MienFixContract.Model {

    /**
     * Final and assigned once, so every response reaches the view given to the constructor.
     */
    private final MienFixContract.View mView;

    public MienFixModel(MienFixContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData(String uid) {
        // uid is the only parameter and goes to mienFixInfo unchanged.
        RetrofitHelper.getOAApi().mienFixInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MienFixBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MienFixBean bean) {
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
