/*
 * Loads learning items and the list of data types over the network and hands both results to the
 * same view. Each request runs on the RxJava IO scheduler and reports on the Android main thread.
 * The two calls are independent and can be made in either order. A failure in either one ends in
 * showFailureView(4), so the view receives the same value whichever request failed.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.LearningContract;
import com.lorvoria.home.entity.DataTypeBean;
import com.lorvoria.home.entity.LearningBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LearningModel implements LearningContract.Model {

    private LearningContract.View mView;

    public LearningModel(LearningContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData(Map<String, String> map) {
        // The whole map goes to learnList as given, so the caller alone decides which keys and
        // values the server receives.
        RetrofitHelper.getOAApi().learnList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LearningBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LearningBean mBean) {
                            // The bean is forwarded without a null or content check.
                            mView.showSuccessView(mBean);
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

    @Override
    public void getDataType() {
        // Takes no arguments and reports success through showDataTypeSuccessView, a callback
        // separate from the one used for the learning list.
        RetrofitHelper.getOAApi().datatypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataTypeBean mBean) {
                        mView.showDataTypeSuccessView(mBean);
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
