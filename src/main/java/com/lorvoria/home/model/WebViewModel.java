/*
 * Handles two separate requests for the web view screen: posting a comment and collecting an item.
 * Each request reports to its own view. Comment results go to mView and collect results go to
 * mViewCollect, and both are set once in the constructor. Both requests run on the io scheduler
 * with callbacks on the main thread. A success passes the bean through unchecked, and a failure
 * reports code 4.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.WebViewContract;
import com.lorvoria.home.entity.CollectBean;
import com.lorvoria.home.entity.WebViewBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WebViewModel implements WebViewContract.Model, WebViewContract.ModelCollect {
    private final WebViewContract.View mView;
    private final WebViewContract.ViewCollect mViewCollect;

    /**
     * One object serves both contracts, so a caller passes both views even if it uses only one of
     * the two requests.
     */
    public WebViewModel(WebViewContract.View view, WebViewContract.ViewCollect viewCollect) {

        this.mView = view;
        this.mViewCollect = viewCollect;
    }

    @Override
    public void getData(String targetType, String shfwId, String uid, String realname, String word) {


        // Despite the getData name, this posts a comment through commitComment. The five strings
        // go on in the order received.
        RetrofitHelper.getOAApi().commitComment(targetType, shfwId, uid, realname, word).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebViewBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WebViewBean bean) {

                        mView.showSuccessView(bean);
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
    public void getDataCollect(String uid, String listId) {
        // uid and listId pass in the same order. The bean goes to showSuccessViewCollect with no
        // null check, and any error gives showFailureViewCollect(4).
        RetrofitHelper.getOAApi().collect(uid, listId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollectBean bean) {

                        mViewCollect.showSuccessViewCollect(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        mViewCollect.showFailureViewCollect(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
