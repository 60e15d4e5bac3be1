/*
 * Requests one page of data for a uid through a NewsListModel built from the same view, setting
 * progress first.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.NewsListContract;
import com.lorvoria.home.model.NewsListModel;

public class NewsListPresenter implements NewsListContract.Presenter {

    private NewsListContract.View view;
    private NewsListContract.Model model;

    public NewsListPresenter(NewsListContract.View view) {
        this.view = view;
        model = new NewsListModel(view);
    }

    @Override
    public void getDataToServer(String uid, String page, boolean showProgress) {
        // The progress state is set on the view before the model starts the request.
        view.showProgress(showProgress);
        model.getData(uid, page);
    }
}
