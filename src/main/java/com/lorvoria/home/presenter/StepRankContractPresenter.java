/*
 * Hands step-ranking query values unchanged to a StepRankContractModel constructed with the view,
 * which receives the results from the model directly. The presenter itself sets no progress or
 * other view state.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.StepRankContract;
import com.lorvoria.home.model.StepRankContractModel;

import java.util.Map;

/**
 * 运动排名
 */

public class StepRankContractPresenter implements StepRankContract.Presenter {
    private StepRankContract.Model model;
    private StepRankContract.View view;

    public StepRankContractPresenter(StepRankContract.View view) {
        this.view = view;
        model = new StepRankContractModel(view);
    }

    @Override
    public void getDataToServer(Map<String, String> values) {
        model.getData(values);
    }
}
