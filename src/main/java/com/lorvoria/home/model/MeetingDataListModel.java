package com.lorvoria.home.model;

import com.lorvoria.home.contract.MeetingDataListContract;
import com.lorvoria.home.entity.MeetingDataBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the meeting list for an id, a user id and a date, and forwards the bean without checking
 * it.
 */
public class MeetingDataListModel implements MeetingDataListContract.Model {

    private MeetingDataListContract.View view;

    public MeetingDataListModel(MeetingDataListContract.View view) {
        this.view = view;
    }

    @Override
    public void getMeetingListData(String id, String uid, String date) {
        RetrofitHelper.getOAApi().meetingDataList(id, uid, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeetingDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeetingDataBean meetingBean) {
                        view.showMeetingDataListSuccess(meetingBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors pass an empty message, so the view gets no detail about the
                        // cause.
                        view.showMeetingDtaFailureView("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
