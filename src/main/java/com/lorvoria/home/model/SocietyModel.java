/*
 * Serves three society lists to three separate view interfaces from one object. getData, getDataIn
 * and getDataRe each call their own endpoint and route results only to the paired view: View,
 * ViewIn or ViewRe. The last argument of each (selected, joined, recommend) is not sent; it is
 * captured and returned with the bean, so the view can tell which request the reply belongs to.
 * All three use the io scheduler, call back on the main thread, and report failure as the code 4.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.SocietyContract;
import com.lorvoria.home.entity.SocietyBean;
import com.lorvoria.home.entity.SocietyReBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SocietyModel implements SocietyContract.Model, SocietyContract.ModelIn, SocietyContract.ModelRe {

    /**
     * Fixed at construction; each is used only by the method of the matching interface.
     */
    private final SocietyContract.View mView;
    private final SocietyContract.ViewIn mViewIn;
    private final SocietyContract.ViewRe mViewRe;

    public SocietyModel(SocietyContract.View view, SocietyContract.ViewIn viewIn, SocietyContract.ViewRe viewRe) {
        this.mView = view;
        this.mViewIn = viewIn;
        this.mViewRe = viewRe;
    }

    /**
     * type, uid, seid, page and dateType are sent to societyList in that order; selected is only
     * handed back with the result.
     */
    @Override
    public void getData(String type, String uid, String seid, String page, String dateType, String selected) {
        RetrofitHelper.getOAApi().societyList(type, uid, seid, page, dateType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SocietyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SocietyBean beanSelected) {
                        // Any exception thrown by the view while showing the bean is caught and
                        // printed here, so it does not leave this callback and onError is not
                        // called for it.
                        try {
                            mView.showSuccessView(beanSelected, selected);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getDataIn(String userId, String type, String page, String joined) {
        // Unlike getData, no seid or dateType is sent. joined is only handed back to ViewIn with the
        // result.
        RetrofitHelper.getOAApi().societyInList(userId, type, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SocietyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SocietyBean beanJoined) {
                        try {
                            mViewIn.showSuccessViewIn(beanJoined, joined);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures of this request go to ViewIn only, so View and ViewRe are not told.
                    @Override
                    public void onError(Throwable e) {
                        mViewIn.showFailureViewIn(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same pattern as getDataIn but with societyReList and a SocietyReBean result;
     * recommend is only returned to ViewRe with the result.
     */
    @Override
    public void getDataRe(String userId, String type, String page, String recommend) {
        RetrofitHelper.getOAApi().societyReList(userId, type, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SocietyReBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SocietyReBean beanRecommend) {
                        try {
                            mViewRe.showSuccessViewRe(beanRecommend, recommend);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewRe.showFailureViewRe(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
