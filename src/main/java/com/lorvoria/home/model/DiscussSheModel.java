/*
 * Fetches one page of discussion items, requested by page alone, and passes the DiscussBean to the
 * view. The request runs on the IO scheduler and the result is delivered on the main thread. There
 * is no parsing or filtering between the reply and the view.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.DiscussSheContract;
import com.lorvoria.home.entity.DiscussBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the same DiscussBean type as DiscussModel, but from meetingListSqmy with only a page, and
 * reports through the She view methods.
 */
public class DiscussSheModel implements DiscussSheContract.Model {
    /**
     * Set once in the constructor; only the She view methods are called on it.
     */
    private DiscussSheContract.View mView;

    public DiscussSheModel(DiscussSheContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String page) {
        // page is the only argument and is sent as given, including an empty string.
        RetrofitHelper.getOAApi()
                .meetingListSqmy(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DiscussBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DiscussBean discussBean) {
                        // No null or content check is made; an empty list still counts as success.
                        mView.showSheSuccessView(discussBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, from network to conversion, is reported with code 4.
                        mView.showSheFailureView(4);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
