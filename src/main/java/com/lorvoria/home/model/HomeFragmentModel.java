/*
 * Backs the home screen with two requests. getData loads a HomeFragmentBean for seid and uid and
 * hands its list and state to the view. getBannerClick sends a tap record whose reply is read and
 * dropped. Both requests run on the IO scheduler and deliver on the main thread. Errors from
 * either request end in the same no-argument showFailureView.
 */
package com.lorvoria.home.model;

import android.text.TextUtils;

import com.lorvoria.home.contract.HomeFragmentContract;
import com.lorvoria.home.entity.HomeFragmentBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

/*
    描述 主页
 */
public class HomeFragmentModel implements HomeFragmentContract.Model {

    private HomeFragmentContract.Presenter presenter;

    /**
     * Target of every result and failure in this class.
     */
    private HomeFragmentContract.View view;

    public HomeFragmentModel(HomeFragmentContract.Presenter presenter, HomeFragmentContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    //获取当前界面的一些数据
    @Override
    public void getData(String seid, String uid) {
        // Loads the home screen data for seid and uid; the result arrives on the main thread.
        RetrofitHelper.getOAApi()
                .getData(seid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeFragmentBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeFragmentBean dataBeen) {
                        // TextUtils.isEmpty is true for both null and "", so a bean whose state is
                        // null or "" fails; "0" has text and passes.
                        if(TextUtils.isEmpty(dataBeen.state)){
                            view.showFailureView();
                            return;
                        }
                        // Only list and state reach the view; other fields of the bean are not
                        // passed on.
                        view.showSuccessView(dataBeen.list, dataBeen.state);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and conversion errors all land here without a code.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //点击轮播图
    @Override
    public void getBannerClick(String userId, String hdqid) {
        // Records a banner tap for hdqid; no success callback follows.
        RetrofitHelper.getOAApi()
                .getBannerClick(userId, hdqid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is consumed and discarded; a read failure is only printed
                            // below.
                            responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed banner tap triggers the same failure view as a failed screen
                        // load.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
