/*
 * Sends a caller-built map of parameters to the painting-list endpoint and reports to the view. On
 * success the view gets the PaintingBean, and on any error it gets the code 4.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PaintingContract;
import com.lorvoria.home.entity.PaintingBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PaintingModel implements PaintingContract.Model {
    /**
     * The view that gets the list bean or the failure code.
     */
    private PaintingContract.View mView;

    public PaintingModel(PaintingContract.View mView){
        this.mView = mView;
    }
    @Override
    public void getData(Map<String, String> map) {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn moves the
        // callbacks back so the view can update its widgets.
        RetrofitHelper.getOAApi().paintingList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PaintingBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PaintingBean paintingBean) {
                // The bean is forwarded without any check of its content.
                mView.showSuccessView(paintingBean);

            }

            @Override
            public void onError(Throwable e) {
                // Every error type reports the same code 4.
                mView.showFailureView(4);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
