/*
 * Sends one schedule request per getData call and reports the outcome to the view passed to the
 * constructor, which is the only state the class keeps. The network call runs on the io scheduler
 * and the view is then called on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.ScheduleContract;
import com.lorvoria.home.entity.ScheduleBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads schedule data for one user and one id.
 */
public class ScheduleModel implements ScheduleContract.Model {
    private ScheduleContract.View view;

    public ScheduleModel(ScheduleContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(String uid, String id) {
        // uid and id are sent as given, with no checks, and callbacks run on the main thread.
        RetrofitHelper.getOAApi().getScheduleData(uid, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ScheduleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A null bean is treated the same as a request error: both lead to
                    // showFailureView, so the view only gets showSuccessView with a non-null bean.
                    @Override
                    public void onNext(ScheduleBean scheduleBean) {
                        if (scheduleBean == null) {
                            view.showFailureView();
                        } else {
                            view.showSuccessView(scheduleBean);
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
}
