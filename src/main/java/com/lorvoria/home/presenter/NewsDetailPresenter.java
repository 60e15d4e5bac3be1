package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.NewsDetailContract;
import com.lorvoria.home.model.NewsDetailModel;

public class NewsDetailPresenter implements NewsDetailContract.Presenter {

    private NewsDetailContract.View view;
    private NewsDetailContract.Model model;

    public NewsDetailPresenter(NewsDetailContract.View view) {
        this.view = view;
        model = new NewsDetailModel(view);
    }

    /**
     * Shows or hides progress first, then hands the plid to the model unchanged.
     */
    @Override
    public void getDataToServer(String plid, boolean showProgress) {
        view.showProgress(showProgress);
        model.getData(plid);
    }

}
