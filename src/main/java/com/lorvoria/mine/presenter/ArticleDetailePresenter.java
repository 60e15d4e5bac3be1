/*
 * Shows progress, then asks the model to fetch one article's detail by user id and article id. The
 * model reports the result to the same view it was built with.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.ArticleDetaileContract;
import com.lorvoria.mine.model.ArticleDetaileModel;

public class ArticleDetailePresenter implements ArticleDetaileContract.Presenter {
    private ArticleDetaileContract.Model model;
    private ArticleDetaileContract.View view;

    public ArticleDetailePresenter(ArticleDetaileContract.View view) {
        this.view = view;
        model = new ArticleDetaileModel(view);
    }

    @Override
    public void getDataToServer(String userId, String articleId, boolean isRefresh) {
        // isRefresh reaches only the view; the model gets just the two ids.
        view.showProgress(isRefresh);
        model.getData(userId, articleId);
    }
}
