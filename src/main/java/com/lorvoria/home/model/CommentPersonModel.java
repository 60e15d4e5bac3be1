/*
 * Posts a reply to a comment and returns the server's WebViewBean to the view. getData forwards
 * nine strings to commitCommentPerson. It keeps the int position only for the callback, so the
 * view knows which row the reply belongs to. The request runs on the IO scheduler and the result
 * is delivered on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.CommentPersonContract;
import com.lorvoria.home.entity.WebViewBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentPersonModel implements CommentPersonContract.Model {
    /**
     * Set once in the constructor; it receives the success and failure results.
     */
    private final CommentPersonContract.View mView;

    public CommentPersonModel(CommentPersonContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String targetType,String shfwId, String uid, String realname, String word,String targetUid, String targetRealname, String targetReplyId, String parentId, int position) {
        // The nine strings are passed in the order of the method parameters, from targetType
        // through parentId; position is not part of the request.
        RetrofitHelper.getOAApi()
                .commitCommentPerson(targetType,shfwId,uid,realname,word,targetUid,targetRealname,targetReplyId,parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebViewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WebViewBean webViewBean) {
                        // position comes back exactly as the caller gave it, paired with the
                        // parsed reply.
                        mView.showSuccessView(webViewBean,position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors carry code 4 and no position, so the view cannot tell which row
                        // failed.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
