package com.lorvoria.home.model;

import com.lorvoria.home.contract.CommentAllContract;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentAllModel implements CommentAllContract.ModelAll {
    private final CommentAllContract.ViewAll mViewAll;

    public CommentAllModel(CommentAllContract.ViewAll mViewAll) {
        this.mViewAll = mViewAll;
    }

    @Override
    public void getDataAll(String commentId, final int isReply) {
        //参数：commentId 评论id，isReply isReply是不是进行二级回复的标示
        RetrofitHelper.getOAApi().commentAllList(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentDetailBean value) {
                        mViewAll.showSuccessViewAll(value,isReply);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures pass code 4, and the reply flag is not forwarded on this path.
                        mViewAll.showFailureViewAll(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
