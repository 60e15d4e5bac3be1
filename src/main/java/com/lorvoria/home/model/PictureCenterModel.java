/*
 * Requests a list of picture entries using a parameter map built by the caller and hands the list
 * to the view on the main thread. The int type is echoed back in both the success and the failure
 * callback, so the view can tell which of several requests a result belongs to.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PictureCenterContract;
import com.lorvoria.home.entity.PictureCenterBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PictureCenterModel implements PictureCenterContract.Model {

    private PictureCenterContract.Presenter presenter;
    private PictureCenterContract.View view;

    public PictureCenterModel(PictureCenterContract.Presenter presenter, PictureCenterContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }


    @Override
    public void getData(Map<String, String> map, final int type) {
        // The map is forwarded unchanged, and this model adds no parameters of its own.
        RetrofitHelper.getOAApi().getPicData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PictureCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PictureCenterBean> list) {
                        view.showSuccessView(list,type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets only the type, with no list.
                        view.showFailureView(type);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
