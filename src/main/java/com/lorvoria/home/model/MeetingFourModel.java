/*
 * Loads a paged meeting list, a list of years and a search result; each request runs on the IO
 * scheduler and reports on the Android main thread. The positional getData and the map-based
 * getData both deliver to showSuccessView, so the view receives the same bean type whichever one
 * was called. List and search failures pass 4 to showFailureView, while a year failure passes 5.
 * That argument is the only thing that tells the view which kind of request failed.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MeetingFourContract;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.YearBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MeetingFourModel implements MeetingFourContract.Model {

    private MeetingFourContract.View view;

    public MeetingFourModel(MeetingFourContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(String seid, String uid, String catid, String page, String year) {
        // The five strings go to meetingFourList in the order seid, uid, catid, page, year; page
        // and year are strings, so the caller formats them.
        RetrofitHelper.getOAApi().meetingFourList(seid, uid, catid, page, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeetingFourBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeetingFourBean mBean) {
                        // The bean is forwarded without a null or content check, exactly as in the
                        // search overload below.
                        view.showSuccessView(mBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getYear() {
        RetrofitHelper.getOAApi().meetingGetYear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YearBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YearBean mBean) {
                        view.showGetYearSuccessView(mBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 5 rather than 4 separates a year-list failure from a list or search
                        // failure in the shared callback.
                        view.showFailureView(5);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getData(Map<String, String> param) {
        RetrofitHelper.getOAApi().searchMeetingList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeetingFourBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeetingFourBean mBean) {
                        view.showSuccessView(mBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
