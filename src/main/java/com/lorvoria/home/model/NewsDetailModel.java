/*
 * Requests one news detail by plid on the io scheduler and hands the parsed NewsDetailBean to the
 * view on the main thread. Errors and a null bean go to a failure callback that takes no argument.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.NewsDetailContract;
import com.lorvoria.home.entity.NewsDetailBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the detail model of NewsDetailContract and keeps the view it reports to for its whole
 * life.
 */
public class NewsDetailModel implements NewsDetailContract.Model {
    private NewsDetailContract.View view;

    public NewsDetailModel(NewsDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(String plid) {
        // Each call starts its own request, so repeated calls each report to the view when their
        // answer arrives.
        RetrofitHelper.getOAApi().getNewsDetail(plid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsDetailBean newsDetailBean) {
                        // The null check keeps a null detail away from showSuccessView.
                        if (newsDetailBean==null){
                            view.showFailureView();
                        }else {
                            view.showSuccessView(newsDetailBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error type ends here, with no detail passed on.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
