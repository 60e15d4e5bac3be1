/*
 * Passes recommendation query values unchanged to a RecommendModel built with the view, which
 * receives the model's results directly. No progress state is set here, unlike the search and
 * welfare presenters.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.RecommendContract;
import com.lorvoria.home.model.RecommendModel;

import java.util.Map;

/**
 * 推荐
 */

public class RecommendPresenter implements RecommendContract.Presenter{
    private final RecommendModel recommendModel;
    private RecommendContract.View mView;

    public RecommendPresenter(RecommendContract.View mView) {
        this.mView = mView;
        this.recommendModel = new RecommendModel(mView);
    }

    @Override
    public void getDataToServer(Map<String, String> values) {
        recommendModel.getData(values);
    }
}
