/*
 * Runs the request on the RxJava IO scheduler and delivers the result, or the failure, to the view
 * on the Android main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MeetingDataListContract;
import com.lorvoria.home.entity.MeetingDataBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the meeting list for a type, a user id and a page, and forwards the bean without checking
 * it.
 */
public class MeetingDataListModel implements MeetingDataListContract.Model {

    private MeetingDataListContract.View view;

    public MeetingDataListModel(MeetingDataListContract.View view) {
        this.view = view;
    }

    @Override
    public void getMeetingListData(String type, String uid, String page) {
        // type, uid and page go to meetingDataList in that order, all as strings; the caller
        // supplies the page value on each call, so paging is handled outside this class.
        RetrofitHelper.getOAApi().meetingDataList(type, uid, page)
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
                        // The failure callback receives an empty string, so no error text from the
                        // Throwable reaches the view.
                        view.showMeetingDtaFailureView("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
