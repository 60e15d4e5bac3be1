/*
 * Fetches one article's detail by uid and article id and hands the parsed bean to the view given
 * at construction. The request runs on an IO thread and the result comes back on the main thread.
 * A failed request and a null bean both end in showFailureView, so the view cannot tell them
 * apart.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.ArticleDetaileContract;
import com.lorvoria.mine.entity.ArticleDetailBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticleDetaileModel implements ArticleDetaileContract.Model{

    private ArticleDetaileContract.View view;

    public ArticleDetaileModel(ArticleDetaileContract.View mView){
        this.view = mView;
    }

    @Override
    public void getData(String uid, String id) {

        // Argument order matters: uid goes first, then the article id.
        RetrofitHelper.getOAApi().getArticleDetaile(uid,id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArticleDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArticleDetailBean articleDetailBean) {

                if (articleDetailBean==null){
                    view.showFailureView();
                }else {
                    view.showSuccessView(articleDetailBean);
                }

            }

            @Override
            public void onError(Throwable e) {

                view.showFailureView();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
