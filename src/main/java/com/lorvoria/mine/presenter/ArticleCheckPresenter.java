/*
 * Shows progress on the view, then asks the model to load or submit article check data. The model
 * reports its results straight to the same view.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.ArticleCheckContract;
import com.lorvoria.mine.model.ArticleCheckModel;

import java.util.Map;

public class ArticleCheckPresenter implements ArticleCheckContract.Presenter {
    private ArticleCheckContract.Model model;
    private ArticleCheckContract.View view;

    public ArticleCheckPresenter(ArticleCheckContract.View view) {
        this.view = view;
        model = new ArticleCheckModel(view);
    }

    @Override
    public void getDataToServer(String userId, String seid, String type, boolean isRefresh) {
        // isRefresh only affects the progress call; the model never receives it.
        view.showProgress(isRefresh);
        model.getData(userId, seid, type);
    }

    @Override
    public void commitDataToServer(Map<String, String> params, boolean isRefresh, String status) {
        view.showProgress(isRefresh);
        // The status is chosen by the caller and passed through with the params.
        model.commitData(params, status);
    }
}
