/*
 * Each getData call issues one request on the io scheduler and delivers the single parsed
 * PeriodicalBean to the view on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PeriodicalContract;
import com.lorvoria.home.entity.PeriodicalBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the periodical list for a seid, uid, catid and page and reports the result to the view.
 */
public class PeriodicalModel implements PeriodicalContract.Model {

    private PeriodicalContract.View mView;

    public PeriodicalModel(PeriodicalContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData(String seid, String uid, String catid, String page) {
        // Each call subscribes anew, so overlapping calls for different pages run in parallel, and
        // their results reach the view in whatever order they finish.
        RetrofitHelper.getOAApi().periodicalList(seid, uid, catid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PeriodicalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PeriodicalBean mBean) {
                        mView.showSuccessView(mBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error maps to failure code 4, the same code the adapter model
                        // uses, so the view cannot tell causes apart.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
