/*
 * Loads evaluation data with no arguments and gives the EvaluateBean to the view. The request runs
 * on the IO scheduler and results are delivered on the main thread through one success path and
 * one failure path.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.EvaluateContract;
import com.lorvoria.home.entity.EvaluateBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EvaluateModel implements EvaluateContract.Model {
    /**
     * Set in the constructor; the two callbacks report to it.
     */
    private EvaluateContract.View view;

    public EvaluateModel(EvaluateContract.View view) {
        this.view = view;
    }



    @Override
    public void getData() {
        // getEvaluate takes no parameters, so every call asks for the same data.
        RetrofitHelper.getOAApi()
                .getEvaluate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EvaluateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EvaluateBean bean) {
                        // The bean is handed over without a null check.
                        view.showSuccessView(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure carries no code, unlike most models here; the cause is dropped.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
