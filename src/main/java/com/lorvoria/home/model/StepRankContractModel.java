/*
 * Fetches step ranking data with a caller-built parameter map and reports to the view held since
 * construction. The request runs on the io scheduler; the view receives either the StepRankBean or
 * a bare failure call on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.StepRankContract;
import com.lorvoria.home.entity.StepRankBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class StepRankContractModel implements StepRankContract.Model {
    private StepRankContract.View view;

    public StepRankContractModel(StepRankContract.View view) {
        this.view = view;
    }

    /**
     * The map goes to getStepRankData unchanged, so which keys are sent is decided entirely by the
     * caller.
     */
    @Override
    public void getData(Map<String, String> map) {
        RetrofitHelper.getOAApi().getStepRankData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<StepRankBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StepRankBean stepRankBean) {
                        view.showSuccessView(stepRankBean);
                    }

                    // The Throwable is dropped; the view gets no detail.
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
