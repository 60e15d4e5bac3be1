/*
 * Fetches update dialog data for a given type and forwards it to the view given at construction.
 * The request runs on the io scheduler and the callbacks on the main thread. The bean goes to
 * dailogSuccessView unchecked, and any error calls dailogFailureView, which takes no code.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.UpdateDailogContract;
import com.lorvoria.home.entity.UpdateDailogBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @作用: 获取更新弹窗数据的接口
 */
public class UpdateDailogContractModel implements UpdateDailogContract.Model {

    /**
     * Loads update dialog data for a type. Results go straight to this view on the main thread.
     */
    private UpdateDailogContract.View view;

    public UpdateDailogContractModel(UpdateDailogContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(String type) {

        // The type string is passed unchanged as the only request argument.
        RetrofitHelper.getOAApi().getUpdateDailog(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateDailogBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateDailogBean scoreBean) {

                        // No null check here, so whatever bean Retrofit emits is handed to the
                        // view as is.
                        view.dailogSuccessView(scoreBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dailogFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
