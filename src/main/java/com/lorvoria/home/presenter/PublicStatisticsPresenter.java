/*
 * Starts the statistics request on a PublicStatisticsModel that was given the view, so the model
 * reports results to the view directly. The presenter takes no arguments and sets no view state
 * itself; it only starts the request.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PublicStatisticsContract;
import com.lorvoria.home.model.PublicStatisticsModel;

/**
 * 统计
 */

public class PublicStatisticsPresenter implements PublicStatisticsContract.Presenter{
    private PublicStatisticsContract.Model model;
    private PublicStatisticsContract.View view;

    public PublicStatisticsPresenter(PublicStatisticsContract.View view) {
        this.view = view;
        model = new PublicStatisticsModel(view);
    }

    @Override
    public void publicStatisticsToServer() {
        model.publicStatistics();
    }
}
