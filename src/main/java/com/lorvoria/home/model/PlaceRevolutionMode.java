/*
 * Loads markers for an area given by two latitude-longitude pairs and a type, loads an
 * organisation list from a parameter map, and sends three usage-count requests. All five requests
 * run on the io scheduler and report on the main thread to the same view. The marker and
 * organisation loads pass parsed beans to the view. The three count requests discard the reply
 * body and, once it has been read, call showSuccessView with a fixed label string of their own.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PlaceRevolutionContract;
import com.lorvoria.home.entity.MechanismBean;
import com.lorvoria.home.entity.PlaceRevolutionBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class PlaceRevolutionMode implements PlaceRevolutionContract.Model {
    private final PlaceRevolutionContract.Presenter mPresenter;
    /**
     * All five requests report to this view, and because the field is final, a model stays bound
     * to one view.
     */
    private final PlaceRevolutionContract.View mView;

    public PlaceRevolutionMode(PlaceRevolutionContract.Presenter presenter, PlaceRevolutionContract.View view){
        mPresenter = presenter;
        mView =view;
    }

    @Override
    public void getMarker(String leftLat, String leftLng, String rightLat,String rightLng, String type) {
        // The four coordinates are forwarded as strings in the order left lat, left lng, right
        // lat, right lng, so callers must format them before calling.
        RetrofitHelper.getOAApi().getPlaceRevolution(leftLat, leftLng, rightLat, rightLng, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlaceRevolutionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlaceRevolutionBean bean) {
                        // A null bean and a request error both end in showFailureView.
                        if (bean != null){
                            if (bean != null){
                                mView.showSuccessView(bean);
                            }else {
                                mView.showFailureView();
                            }
                        }else {
                            mView.showFailureView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getOrganizationList(Map<String, String> mParams) {
        RetrofitHelper.getOAApi().getPlacemechanism(mParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MechanismBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MechanismBean mechanismBean) {
                        // Success uses a separate view method for the organisation list, but
                        // failure shares the plain showFailureView with the marker load, so the
                        // view cannot tell which request failed.
                        mView.showMechanismSuccessView(mechanismBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPlaceClickNum(String uid) {
        RetrofitHelper.getOAApi().getPlaceClickNumber(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read only to consume and close it; its content is not
                            // inspected, so any reply the server sends counts as success.
                            responseBody.string();
                            // The label string names which count was recorded, and all three count
                            // requests use this same single-string showSuccessView overload.
                            mView.showSuccessView("各地民革行政规划边界搜索");
                        } catch (IOException e) {
                            // If reading fails, the view is not called at all, unlike a request
                            // error, which reaches showFailureView.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getInToPlaceClickNum(String uid) {
        RetrofitHelper.getOAApi().getInToPlaceNumber(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Follows the same pattern as getPlaceClickNum with its own endpoint
                            // and label, so only a successful read leads to a view callback.
                            responseBody.string();
                            mView.showSuccessView("统计点击进入各地民革次数");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSearchPlaceClick(String uid) {
        RetrofitHelper.getOAApi().getSearchPlaceNumber(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads and discards the reply like the other two count requests; only
                            // the endpoint and the label differ.
                            responseBody.string();
                            mView.showSuccessView("各地民革文字搜索使用次数");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors still go to showFailureView, so a failed count looks the
                        // same to the view as a failed marker load.
                        mView.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
