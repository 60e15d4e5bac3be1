/*
 * Each call sends uid and bid to the paintingShow endpoint on the io scheduler and handles the
 * answer on the main thread. The view gets the PaintingShowBean on success and the code 4 on any
 * error.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PaintingShowContract;
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads paintings to show. The uid and bid are passed as strings.
 */
public class PaintingShowModel implements PaintingShowContract.Model {
    /**
     * The view that gets the show bean or the failure code.
     */
    private PaintingShowContract.View mView;

    public PaintingShowModel(PaintingShowContract.View mView){
        this.mView = mView;
    }
    @Override
    public void getData(String uid, String bid) {
        // Each call starts a separate request, and nothing is checked on uid or bid here.
        RetrofitHelper.getOAApi().paintingShow(uid,bid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PaintingShowBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PaintingShowBean paintingShowBean) {
                // The bean is handed over without any check of its contents.
                mView.showSuccessView(paintingShowBean);
            }

            @Override
            public void onError(Throwable e) {
                // Every error type, network or parsing, reports the same code.
                mView.showFailureView(4);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
