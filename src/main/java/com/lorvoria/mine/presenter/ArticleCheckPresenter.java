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
    public void getDataToServer(String userId, String article, String browser_id, boolean isRefresh) {
        // Progress is shown before the request starts. isRefresh only reaches the view, never the
        // model.
        view.showProgress(isRefresh);
        model.getData(userId, article, browser_id);
    }

    @Override
    public void commitDataToServer(Map<String, String> params, boolean isRefresh, String url) {
        view.showProgress(isRefresh);
        // The target url is chosen by the caller and passed through with the params.
        model.commitData(params, url);
    }
}
