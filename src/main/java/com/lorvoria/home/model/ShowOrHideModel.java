/*
 * Makes two requests for one view. getShowData sends a uid to mienFixInfo and hands the bean to
 * showOrHiderSuccessView. getData sends uid and showType to showOrHideList and returns the bean
 * together with the caller's isChecked, Switch and showType, so the view knows which control the
 * reply is for. Both run on the io scheduler, call back on the main thread, and report failure as
 * the code 4.
 */
package com.lorvoria.home.model;

import android.widget.Switch;

import com.lorvoria.home.contract.ShowOrHideContract;
import com.lorvoria.home.entity.MienFixBean;
import com.lorvoria.home.entity.ShowOrHideBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShowOrHideModel implements ShowOrHideContract.Model {
    private ShowOrHideContract.View mView;

    public ShowOrHideModel(ShowOrHideContract.View view) {
        this.mView = view;
    }

    @Override
    public void getShowData(String uid) {
        RetrofitHelper.getOAApi().mienFixInfo(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<MienFixBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MienFixBean mienFixBean) {
                        mView.showOrHiderSuccessView(mienFixBean);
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

    /**
     * isChecked and swich are not sent; they are captured by the observer and handed back
     * unchanged, so the Switch reference is held until the request ends.
     */
    @Override
    public void getData(String uid, String showType, boolean isChecked, Switch swich) {
        RetrofitHelper.getOAApi().showOrHideList(uid, showType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ShowOrHideBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // This runs on the main thread, so the view may change swich directly from
                    // here.
                    @Override
                    public void onNext(ShowOrHideBean showOrHideBean) {
                        mView.showSuccessView(showOrHideBean, isChecked, swich, showType);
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

}
