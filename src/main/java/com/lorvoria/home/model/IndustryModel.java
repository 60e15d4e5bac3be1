/*
 * Loads industry data with no arguments and passes the IndustryBean to the view. The request runs
 * on the IO scheduler and delivers on the main thread. One success call and one failure call with
 * code 4 are the only outcomes.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.IndustryContract;
import com.lorvoria.home.entity.IndustryBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IndustryModel implements IndustryContract.Model {
    /**
     * Set in the constructor and used only by the callbacks.
     */
    private IndustryContract.View mView;

    public IndustryModel(IndustryContract.View view) {
        mView = view;
    }

    @Override
    public void getData() {
        // industryShow takes no parameters, so every call requests the same data.
        RetrofitHelper.getOAApi()
                .industryShow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IndustryBean industryBean) {
                        // The bean reaches the view as received, with no null or content check.
                        mView.showSuccessView(industryBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure kind is reported with code 4.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
