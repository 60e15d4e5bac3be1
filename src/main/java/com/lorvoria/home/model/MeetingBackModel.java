/*
 * Loads meeting feedback data for a user and a tid, and deletes single entries. Both requests run
 * on the IO scheduler and report on the Android main thread. Loading forwards a non-null bean to
 * showSuccessView. Deleting reads the raw body, treats only the exact text "1" as success and
 * hands the caller's list position back to the view. Neither failure callback takes an argument,
 * so the view learns only that an operation failed.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MeetingBackContract;
import com.lorvoria.home.entity.MeetingBackBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class MeetingBackModel implements MeetingBackContract.Model {

    private MeetingBackContract.View view;

    public MeetingBackModel(MeetingBackContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(String uid, String tid) {
        // The bean goes to showSuccessView only when it is non-null; otherwise the same failure
        // callback as a request error is used.
        RetrofitHelper.getOAApi().getBackData(uid, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeetingBackBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeetingBackBean mBean) {
                        if (mBean == null) {
                            view.showFailureView();
                        } else {
                            view.showSuccessView(mBean);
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

    @Override
    public void delete(String id,int position,String tid) {
        RetrofitHelper.getOAApi().deleteBack(id, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            String string = data.string();
                            // The comparison is exact: a body of "1" succeeds, while "0", "1\n" or
                            // " 1" all call deleteFailView.
                            if ("1".equals(string)) {
                                view.deleteSuccessView(position);
                            } else {
                                view.deleteFailView();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.deleteFailView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.deleteFailView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
