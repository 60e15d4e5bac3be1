/*
 * Loads one page of comments for an id and hands the parsed CommentWebBean to the view. Retrofit
 * converts the reply directly to the bean, so there is no manual JSON handling here. Success and
 * failure each reach the view through a single call on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.CommentContract;
import com.lorvoria.home.entity.CommentWebBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentModel implements CommentContract.Model {
    /**
     * Set once in the constructor and the only target of the result callbacks.
     */
    private final CommentContract.View mView;

    public CommentModel(CommentContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String shfwId, String page) {
        // shfwId and page go to commentList as given; the request runs on the IO scheduler and
        // the result arrives on the main thread.
        RetrofitHelper.getOAApi()
                .commentList(shfwId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentWebBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentWebBean commentWebBean) {
                        // The bean is passed on without any null or state check; the view must
                        // handle its contents.
                        mView.showSuccessView(commentWebBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, whether network, HTTP or conversion, is reported as code 4.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
