/*
 * Sends search requests to a SearchModel bound to the view. getDataToServer first sets the view's
 * progress state from showProgress and then starts the query. The search-click report for a uid
 * does not touch progress.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.SearchContract;
import com.lorvoria.home.model.SearchModel;

import java.util.Map;

/**
 * 搜索
 */

public class SearchPresenter implements SearchContract.Presenter{
    private SearchContract.Model model;
    private SearchContract.View view;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        model = new SearchModel(view);
    }

    @Override
    public void getDataToServer(Map<String, String> values, boolean showProgress) {
        view.showProgress(showProgress);
        model.getData(values);
    }

    @Override
    public void getSearchClickToServer(String uid) {
        model.getSearchClick(uid);
    }


}
