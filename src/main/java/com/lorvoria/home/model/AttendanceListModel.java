/*
 * Fetches attendance data for the given parameter map on the io scheduler and delivers the decoded
 * OnceAttendanceBean to the view on the main thread. Any stream error calls showFailureView
 * without passing any details. The result goes to the view without a null or state check, so the
 * view must handle incomplete beans.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.AttendanceListContract;
import com.lorvoria.home.entity.OnceAttendanceBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AttendanceListModel implements AttendanceListContract.Model{
    private AttendanceListContract.View view;

    public AttendanceListModel(AttendanceListContract.View view) {
        this.view = view;
    }

    @Override
    public void getOnceAttendance(Map<String, String> map) {
        RetrofitHelper.getOAApi().getOnceAttendance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnceAttendanceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnceAttendanceBean value) {
                        view.showOnceAttendanceSuccessView(value);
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
