/*
 * Holds the view and presenter passed to its constructor and runs a single request that returns a
 * list of NewsCenterBean. The request runs on the io scheduler and its result is handled on the
 * main thread. An empty reply is reported as a failure there.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.NewsCenterContract;
import com.lorvoria.home.entity.NewsCenterBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 描述：首页新闻中心VP的M层实现
 */

public class NewsCenterModel implements NewsCenterContract.Model {

    /**
     * The view that gets the list or the failure.
     */
    private NewsCenterContract.View view;
    private NewsCenterContract.Presenter presenter;

    public NewsCenterModel(NewsCenterContract.View view,NewsCenterContract.Presenter presenter){
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * Loads the news center items for a uid and reports them to the view.
     */
    @Override
    public void getData(String uid) {
        
        // The uid goes to getNewsData as is. Each call starts a new request.
        RetrofitHelper.getOAApi().getNewsData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NewsCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<NewsCenterBean> newsCenterBeen) {
                        // A null list and an empty list both count as failure, so showSuccessView
                        // only ever gets at least one item. For example, a reply of [] calls
                        // showFailureView.
                        if (newsCenterBeen==null || newsCenterBeen.size()==0){
                            view.showFailureView();
                        }else {
                            view.showSuccessView(newsCenterBeen);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors reach the same argument-less callback as an
                        // empty list.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
