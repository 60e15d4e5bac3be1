/*
 * Asks IndustryModel for data with no arguments. The model is built with the same view and reports
 * results to it. No progress is shown.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.IndustryContract;
import com.lorvoria.home.model.IndustryModel;

public class IndustryPresenter implements IndustryContract.Presenter {
    private IndustryContract.View mView;
    private final IndustryModel industryModel;

    public IndustryPresenter(IndustryContract.View mView) {


        this.mView = mView;
        industryModel = new IndustryModel(this. mView);

    }

    @Override
    public void getDataToServer() {
        industryModel.getData();
    }


}
