/*
 * Fetches step record data with a parameter map from the caller and reports to the view given at
 * construction. getData runs the request on the io scheduler and calls either showSuccessView with
 * the StepRecordBean or showFailureView, both on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.StepRecordContract;
import com.lorvoria.home.entity.StepRecordBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class StepRecordContractModel implements StepRecordContract.Model {
    private StepRecordContract.View view;

    public StepRecordContractModel(StepRecordContract.View view) {
        this.view = view;
    }

    /**
     * No key is added to or checked in the map; it reaches getStepRecordData exactly as built by
     * the caller.
     */
    @Override
    public void getData(Map<String, String> map) {
        RetrofitHelper.getOAApi().getStepRecordData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<StepRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StepRecordBean stepRecordBean) {
                        view.showSuccessView(stepRecordBean);
                    }

                    // No detail of the error reaches the view.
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
