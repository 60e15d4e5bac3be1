/*
 * Loads welfare data from a parameter map and counts clicks on a filter button, both through
 * RetrofitHelper's OA API on the io scheduler with callbacks on the main thread. getData sends a
 * non-null bean to showSuccessView, and sends a null bean or any error to showFailureView, which
 * takes no code. getScreenButton never touches the view: it reads the reply body and discards it.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.WelfareContract;
import com.lorvoria.home.entity.WelfareBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class WelfareModel implements WelfareContract.Model {
    private WelfareContract.View view;

    public WelfareModel(WelfareContract.View view) {
        this.view = view;
    }


    /**
     * 获取福利数据
     *
     * @param params
     */
    @Override
    public void getData(Map<String, String> params) {

        // The whole map is passed as the request's parameters, so its keys must be the names the
        // API expects.
        RetrofitHelper.getOAApi().getWelfareData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WelfareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WelfareBean welfaretBean) {

                        // A null bean gets the same failure callback as a transport error.
                        if (welfaretBean != null) {
                            view.showSuccessView(welfaretBean);
                        } else {
                            view.showFailureView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 统计筛选按钮点击次数
     *
     * @param uid
     */
    @Override
    public void getScreenButton(String uid) {
        RetrofitHelper.getOAApi().getScreenButton(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody welfareAllBean) {
                        try {
                            // The body is read only to consume it, and the text is thrown away. An
                            // IOException while reading is printed and nothing else happens.
                            welfareAllBean.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed count leaves the view as it is.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
