/*
 * Loads circle notification data for a user: an unread count, the message list and a set of
 * main-page tag data. Each comes from one Retrofit call run on an IO thread, with the result
 * delivered to the presenter on the main thread. The count and list calls treat a null body like
 * an error and send it to the matching failure callback. Their success callbacks therefore only
 * receive non-null beans.
 */
package com.lorvoria.circle.model;

import com.lorvoria.circle.contract.CircleMessageContract;
import com.lorvoria.circle.entity.CircleMessageCountBean;
import com.lorvoria.circle.entity.CircleMessageListBean;
import com.lorvoria.home.entity.MainTagBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CircleMessageModel implements CircleMessageContract.Model {

    /**
     * Set by the constructor; every callback below dereferences it, so it must be non-null before
     * any request completes.
     */
    private CircleMessageContract.Presenter presenter = null;

    public CircleMessageModel(CircleMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Asks for the count for uid; success and failure both go to the circleMessageCount callbacks.
     */
    @Override
    public void getCircleMessageCount(String uid) {

        RetrofitHelper.getOAApi().getCircleMessageCount(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleMessageCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleMessageCountBean value) {
                        // A null body and an error share circleMessageCountFailure, so the
                        // presenter cannot tell them apart.
                        if(value != null) {
                            presenter.circleMessageCountSucceed(value);
                        }else{
                            presenter.circleMessageCountFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.circleMessageCountFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Same shape as getCircleMessageCount, but for the message list and its callbacks.
     */
    @Override
    public void getCircleMessageList(String uid) {

        RetrofitHelper.getOAApi().getCircleMessageList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleMessageListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleMessageListBean value) {
                        if(value != null) {
                            presenter.circleMessageListSucceed(value);
                        }else{
                            presenter.circleMessageListFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.circleMessageListFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Unlike the two calls above, the result is forwarded without a null check. The uid and seid
     * are passed through unchanged.
     */
    @Override
    public void getData(String uid, String seid) {

        RetrofitHelper.getOAApi().getMainTagData(uid,seid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MainTagBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MainTagBean value) {
                        presenter.showSuccessView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error here reaches showFailureView, not one of the circle message
                        // failure callbacks.
                        presenter.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
