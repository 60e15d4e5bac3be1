/*
 * Fetches the recommendation list through the shared OA API and hands the result to the view it
 * was built with. The request runs on the io scheduler and its callbacks arrive on the Android
 * main thread, so the view can update widgets directly.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.RecommendContract;
import com.lorvoria.home.entity.RecommendBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RecommendModel implements RecommendContract.Model {

    private RecommendContract.View mView;

    public RecommendModel(RecommendContract.View view) {
        this.mView = view;
    }

    /**
     * The map goes to bookList unchanged; any failure reaches the view only as the code 4, without
     * the error itself.
     */
    @Override
    public void getData(Map<String, String> map) {
        RetrofitHelper.getOAApi().bookList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RecommendBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RecommendBean bean) {
                mView.showSuccessView(bean);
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
