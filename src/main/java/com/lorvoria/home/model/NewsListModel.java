/*
 * A request for one page of the news list runs on the io scheduler, and its result is delivered on
 * the main thread. A null bean and any error both end in the same argument-less failure callback,
 * so the view cannot tell an empty reply from a network fault.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.NewsListContract;
import com.lorvoria.home.entity.NewsListBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a news list for a uid and a page and reports it to the view.
 */
public class NewsListModel implements NewsListContract.Model {
    /**
     * The view that gets the list bean or the failure.
     */
    private NewsListContract.View view;

    public NewsListModel(NewsListContract.View view){
        this.view = view;
    }

    @Override
    public void getData(String uid, String page) {
        // uid and page go through as strings, so which page values are valid is up to the server.
        RetrofitHelper.getOAApi().getNewsList(uid,page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NewsListBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NewsListBean newsListBean) {
                                // Only null is rejected here. A non-null bean is passed on
                                // whatever it holds.
                                if (newsListBean==null){
                                    view.showFailureView();
                                }else {
                                    view.showSuccessView(newsListBean);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                          // Network and parse errors call the same failure as a
                                          // null bean.
                                          view.showFailureView();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }
}
