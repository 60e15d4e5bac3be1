/*
 * Loads every reply under one comment and returns it to the view together with the list position
 * the caller supplied, so the view can update the matching row. The request runs on the io
 * scheduler, and results arrive on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.CommentAllContract;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentAllModel implements CommentAllContract.ModelAll {
    /**
     * Final and set once in the constructor; every callback reports to this same view.
     */
    private final CommentAllContract.ViewAll mViewAll;

    public CommentAllModel(CommentAllContract.ViewAll mViewAll) {
        this.mViewAll = mViewAll;
    }

    @Override
    public void getDataAll(String pid, final int position) {
        //参数：pid 评论id，position 列表中的位置，随结果传回
        RetrofitHelper.getOAApi().commentAllList(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentDetailBean value) {
                        // value reaches the view without a null check, paired with the caller's
                        // original position.
                        mViewAll.showSuccessViewAll(value,position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures pass code 4, and the position is not forwarded on this path.
                        mViewAll.showFailureViewAll(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
