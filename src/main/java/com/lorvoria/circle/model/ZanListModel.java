/*
 * Loads two paged lists for one post, its comments and its likes. Each comes from a Retrofit call
 * run on an IO thread, with the parsed bean or the failure passed to the presenter on the main
 * thread. The two requests are independent and can be in flight at the same time; each reports
 * only through its own pair of callbacks.
 */
package com.lorvoria.circle.model;

import com.lorvoria.circle.contract.ZanListContract;
import com.lorvoria.circle.entity.CommentBean;
import com.lorvoria.circle.entity.ZanBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ZanListModel implements ZanListContract.Model {

    /**
     * Receives both pairs of callbacks; set once in the constructor.
     */
    private ZanListContract.Presenter presenter;

    public ZanListModel(ZanListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The post id, page and user id are passed in this order. Any error goes to commentListFailure.
     */
    @Override
    public void getCommentList(String circleId, String page, String userId) {
        RetrofitHelper.getOAApi().getCommentListData(circleId,page,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentBean value) {
                        // The bean is passed on as parsed, without a null check.
                        presenter.commentListSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.commentListFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike getCommentList, no user id is sent; the bean goes to zanListSucceed and any error to
     * zanListFailure.
     */
    @Override
    public void getZanList(String circleId, String page) {
        RetrofitHelper.getOAApi().getZanListData(circleId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ZanBean value) {
                        presenter.zanListSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.zanListFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
