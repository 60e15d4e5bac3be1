/*
 * Each call sends uid and type to the paintingMoreShow endpoint on the io scheduler. On the main
 * thread it hands the view either the PaintingMoreBean or the code 4.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PaintingMoreContract;
import com.lorvoria.home.entity.PaintingMoreBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads more paintings for a uid and a type.
 */
public class PaintingMoreModel implements PaintingMoreContract.Model {
    /**
     * The view that gets the result bean or the failure code.
     */
    private PaintingMoreContract.View mView;
    public PaintingMoreModel(PaintingMoreContract.View mView){
        this.mView = mView;
    }

    @Override
    public void getData(String uid,String type) {
        // uid and type go through as strings, and nothing is checked here first.
        RetrofitHelper.getOAApi().paintingMoreShow(uid,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PaintingMoreBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PaintingMoreBean paintingMoreBean) {
                // No check is made on the content: the bean goes straight to the view.
                mView.showSuccessView(paintingMoreBean);
            }

            @Override
            public void onError(Throwable e) {
                // Network and parse errors both report the code 4.
                mView.showFailureView(4);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
