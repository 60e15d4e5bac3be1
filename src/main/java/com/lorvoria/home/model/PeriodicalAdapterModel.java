/*
 * Fetches two paged lists for the periodical adapter: a detail list by seid, uid, catid and page,
 * and a meeting list that also takes a year. Each request runs on the RxJava io scheduler, and its
 * result is delivered on the Android main thread, so the view callbacks may touch UI. Both
 * requests report failure through showFailureViewAdapter with the same code 4, while their
 * successes go to different view methods.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PeriodicalContract;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.PeriodicalDetailBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PeriodicalAdapterModel implements PeriodicalContract.AdapterModel {

    /**
     * The view supplied at construction receives every callback from both requests and is never
     * replaced.
     */
    private PeriodicalContract.AdapterView mView;
    public PeriodicalAdapterModel(PeriodicalContract.AdapterView mView) {
        this.mView = mView;
    }


    @Override
    public void getDataAdapter(String seid, String uid, String catid, String page) {
        RetrofitHelper.getOAApi().periodicalDetailList(seid, uid, catid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PeriodicalDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PeriodicalDetailBean mBean) {
                        mView.showSuccessViewAdapter(mBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, whether from the network or from parsing, ends the stream
                        // here with code 4, and no result is delivered after it.
                        mView.showFailureViewAdapter(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCatData(String seid, String uid, String catid, String page, String year) {
        RetrofitHelper.getOAApi().meetingFourList(seid, uid, catid, page, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeetingFourBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeetingFourBean mBean) {
                        // The meeting list goes to showSuccessView rather than the adapter success
                        // callback, though its failure still uses the adapter failure callback.
                        mView.showSuccessView(mBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureViewAdapter(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
