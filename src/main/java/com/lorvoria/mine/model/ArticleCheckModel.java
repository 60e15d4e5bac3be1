/*
 * Loads a list of articles for checking and sends the result of a check back to the server, both
 * over the shared OA API. Each request runs on an IO thread and its callbacks run on the main
 * thread. getData passes the list bean straight to the view; commitData reads the reply as plain
 * text and treats exactly "1" as success. Both methods report to the view given at construction.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.ArticleCheckContract;
import com.lorvoria.mine.entity.ArticleCheckBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ArticleCheckModel implements ArticleCheckContract.Model{

    private ArticleCheckContract.View view;

    public ArticleCheckModel(ArticleCheckContract.View mView){
        this.view = mView;
    }

    @Override
    public void getData(String uid, String seid, String type) {

        // uid, seid and type are forwarded as given. The list is built from the reply by the API's
        // converter, so getData itself does no parsing.
        RetrofitHelper.getOAApi().getArticleList(uid, seid, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ArticleCheckBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<ArticleCheckBean> articleCheckBeans) {

                // An empty list is not null, so it goes to showSuccessView. Only a null list
                // counts as a failure.
                if (articleCheckBeans!=null){
                    view.showSuccessView(articleCheckBeans);
                }else {
                    view.showFailureView();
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

    /**
     * status is not sent to the server. It is handed back unchanged to showCommitSuccess or
     * showCommitFail so the view knows which action the reply belongs to. It is final so the
     * anonymous observer can capture it.
     */
    @Override
    public void commitData(Map<String, String> params, final String status) {
        RetrofitHelper.getOAApi().commitArticle(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    String responseString = responseBody.string();

                    // Only the exact text "1" counts as success. A reply such as "1\n", " 1" or
                    // "0" goes to showCommitFail.
                    if ("1".equals(responseString)){//成功
                        view.showCommitSuccess(status);

                    }else {
                        view.showCommitFail(status);
                    }

                } catch (IOException e) {
                    // If the body cannot be read, the commit is reported as failed.
                    e.printStackTrace();
                    view.showCommitFail(status);
                }

            }

            @Override
            public void onError(Throwable e) {

                view.showCommitFail(status);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
