/*
 * Starts the two server steps of phone binding, asking for an SMS code and checking that code, and
 * shows progress on the view before each. The view itself is handed to the model, and this
 * presenter has no reply callbacks, so hiding progress is left to the view's reply handlers.
 */
package com.lorvoria.login.presenter;

import com.lorvoria.login.contract.BindNumberContract;
import com.lorvoria.login.model.BindNumberModel;

public class BindNumberPresenter implements BindNumberContract.Presenter {

    private BindNumberContract.View bindView;
    private BindNumberContract.Model bindModel;

    public BindNumberPresenter(BindNumberContract.View view) {
        this.bindView = view;
        bindModel = new BindNumberModel(view);
    }

    @Override
    public void getSMSCodeToServer(String mobile, String type, boolean loading) {
        bindView.showProgress(loading);
        bindModel.getSMSCode(mobile, type);
    }

    @Override
    public void getCheckedMobileNum(String phone, String code, String type
            , String lng, String lat, String uid, String machineCode, boolean loading) {
        bindView.showProgress(loading);
        bindModel.checkedMobileNum(phone, code,  type, lng, lat, uid, machineCode);

    }
}
