/*
 * Hands step-record query values unchanged to a StepRecordContractModel constructed with the view,
 * which receives the results from the model directly. The presenter itself sets no progress or
 * other view state.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.StepRecordContract;
import com.lorvoria.home.model.StepRecordContractModel;

import java.util.Map;

/**
 * 运动记录
 */

public class StepRecordContractPresenter implements StepRecordContract.Presenter {
    private StepRecordContract.Model model;
    private StepRecordContract.View view;

    public StepRecordContractPresenter(StepRecordContract.View view) {
        this.view = view;
        model = new StepRecordContractModel(view);
    }

    @Override
    public void getDataToServer(Map<String, String> values) {
        model.getData(values);
    }
}
