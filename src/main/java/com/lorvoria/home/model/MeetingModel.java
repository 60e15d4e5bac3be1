/*
 * Fetches one meeting's details for a uid and an id on the IO scheduler and hands the bean to the
 * view on the Android main thread. A null bean and a request error both end in showFailureView,
 * which takes no argument, so the view cannot tell these two outcomes apart.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MeetingContract;
import com.lorvoria.home.entity.MeetingBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MeetingModel implements MeetingContract.Model {

    /**
     * Set once in the constructor and read only from the main-thread callbacks.
     */
    private MeetingContract.View view;

    public MeetingModel(MeetingContract.View view) {
        this.view = view;
    }

    @Override
    public void getMeetingData(String uid, String id) {
        // uid is sent first and id second to getMeetingData.
        RetrofitHelper.getOAApi().getMeetingData(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeetingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeetingBean meetingBean) {
                        if (null != meetingBean) {
                            view.showSuccessView(meetingBean);
                        } else {
                            view.showFailureView();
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
