/*
 * Deletes one comment through the Retrofit API on an IO thread and reports the outcome to the
 * presenter on the main thread.
 */
package com.lorvoria.circle.model;

import com.lorvoria.circle.contract.CommentDeleteContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class CommentDeleteModel implements CommentDeleteContract.Model {

    private CommentDeleteContract.Presenter presenter;

    public CommentDeleteModel(CommentDeleteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * comment_id is final so the success callback can hand it back with the response, letting the
     * presenter know which comment was removed; the failure callback gets no id.
     */
    @Override
    public void commentDelete(final String comment_id) {
        RetrofitHelper.getOAApi().deleteComment(comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        presenter.commentDeleteSucceed(value,comment_id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.commentDeleteFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
