/*
 * Fetches two lists through the shared Retrofit API and reports each to its own view. The first
 * list is requested with uid, page and seid and arrives already parsed as a MienBottomBean. The
 * hot list arrives as a raw body and is parsed here with Gson into a MienHotBean. Both requests
 * run on the io scheduler and call back on the main thread, so the views can update widgets
 * directly. Every failure passes the code 4.
 */
package com.lorvoria.home.model;

import com.google.gson.Gson;
import com.lorvoria.home.contract.MienContract;
import com.lorvoria.home.entity.MienBottomBean;
import com.lorvoria.home.entity.MienHotBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class MienModel implements MienContract.Model, MienContract.ModelHot{

    /**
     * Gets the uid/page/seid list results and that request's failures.
     */
    private final MienContract.View mView;
    /**
     * Gets only hot-list results and failures.
     */
    private final MienContract.ViewHot mViewHot;

    public MienModel(MienContract.View mView,MienContract.ViewHot mViewHot){
        this.mView = mView;
        this.mViewHot = mViewHot;
    }

    @Override
    public void getData(String uid, String page, String seid) {
        // Each call starts its own request, and its result reaches mView when the server answers.
        RetrofitHelper.getOAApi().mienList(uid,page,seid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MienBottomBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MienBottomBean mienBottomBean) {
                mView.showSuccessView(mienBottomBean);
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
    public void getDataHot() {
        RetrofitHelper.getOAApi().mienHotList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    // string() reads the whole body into memory in one go and can throw, which the
                    // catch below handles.
                    String result = responseBody.string();
                    // A reply that does not parse as MienHotBean throws here and takes the catch
                    // path instead of reaching showSuccessViewHot.
                    MienHotBean mienHotBean = new Gson().fromJson(result,MienHotBean.class);
                    mViewHot.showSuccessViewHot(mienHotBean);
                }catch (Exception e){
                    e.getMessage();
                    // Read and parse failures inside onNext report the same code as a network
                    // error in onError.
                    mViewHot.showFailureViewHot(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                mViewHot.showFailureViewHot(4);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
