package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.UpdateDailogContract;
import com.lorvoria.home.model.UpdateDailogContractModel;

/**
 * 版本
 */

public class UpdateDailogContractPresenter implements UpdateDailogContract.Presenter {
    private UpdateDailogContract.Model model;
    private UpdateDailogContract.View view;

    /**
     * The model reports version results to the view directly. The type is forwarded as given.
     */
    public UpdateDailogContractPresenter(UpdateDailogContract.View view) {
        this.view = view;
        model = new UpdateDailogContractModel(view);
    }

    @Override
    public void getDataFromServer(String type) {
        model.getData(type);
    }
}
