/*
 * Sends a map of request parameters to the nearby-data endpoint and passes the parsed NearbyBean
 * to its view. The request runs on the io scheduler and the callbacks run on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.NearbyContract;
import com.lorvoria.home.entity.NearbyBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NearbyModel implements NearbyContract.Model{

    /**
     * The view that gets the nearby result or the argument-less failure.
     */
    private NearbyContract.View view;

    public NearbyModel(NearbyContract.View view){
        this.view = view;
    }

    @Override
    public void getNearbyData(Map<String,String> map) {
        // The map goes through unchanged, so the caller decides every parameter sent.
        RetrofitHelper.getOAApi().getNearbyData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NearbyBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NearbyBean nearbyBean) {
                        // No check is made on the content: any bean that arrives goes straight to
                        // the view.
                        view.showSuccessView(nearbyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, whether from the network or from parsing, ends in the same
                        // failure callback.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
