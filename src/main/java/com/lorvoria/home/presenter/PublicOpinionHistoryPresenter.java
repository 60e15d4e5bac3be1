/*
 * Requests a token and paged history data through a PublicOpinionHistoryModel built from the same
 * view. Neither call shows progress.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PublicOpinionHistoryContract;
import com.lorvoria.home.model.PublicOpinionHistoryModel;

import java.util.Map;

public class PublicOpinionHistoryPresenter implements PublicOpinionHistoryContract.Presenter {

    private PublicOpinionHistoryContract.View view;
    private PublicOpinionHistoryContract.Model model;

    public PublicOpinionHistoryPresenter(PublicOpinionHistoryContract.View view) {
        this.view = view;
        model = new PublicOpinionHistoryModel(view);
    }

    @Override
    public void getTokenToServer(String url, Map<String, String> map) {
        // The url comes with each call rather than being fixed in the presenter.
        model.getToken(url, map);
    }

    @Override
    public void getDataToServer(String url, String auth, String uid, int page) {
        // auth is passed separately from the url. page is an int here, unlike the string pages
        // used by the other presenters.
        model.getData(url, auth, uid, page);
    }
}
