/*
 * Each call sends uid and type to the painting-detail endpoint on the io scheduler and reports to
 * the view on the main thread. On success the view gets the parsed PaintingDetailBean, and on any
 * error it gets the code 4.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PaintingDetailContract;
import com.lorvoria.home.entity.PaintingDetailBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads painting details. The uid and type are passed as strings.
 */
public class PaintingDetailModel implements PaintingDetailContract.Model {
    /**
     * The view that gets the detail bean or the failure code.
     */
    private PaintingDetailContract.View mView;
    public PaintingDetailModel(PaintingDetailContract.View mView){
        this.mView = mView;
    }

    @Override
    public void getData(String uid,String type) {
        // Each call starts a separate request. Repeated calls each deliver their own result.
        RetrofitHelper.getOAApi().paintingDetailShow(uid,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PaintingDetailBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PaintingDetailBean paintingDetailBean) {
                // The bean is passed on without any check of its contents.
                mView.showSuccessView(paintingDetailBean);
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing errors both arrive here and report the same code.
                mView.showFailureView(4);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
