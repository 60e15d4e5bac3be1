/*
 * Passes a user name and registration id straight to a model built with the view. No progress is
 * shown here, and the presenter keeps no reply callbacks of its own.
 */
package com.lorvoria.login.presenter;

import com.lorvoria.login.contract.FingerLoginContract;
import com.lorvoria.login.model.FingerLoginModel;

public class FingerLoginPresenter implements FingerLoginContract.Presenter {

    private FingerLoginContract.View mView;
    private final FingerLoginModel fingerLoginModel;

    public FingerLoginPresenter(FingerLoginContract.View mView) {
        this.mView = mView;
        fingerLoginModel = new FingerLoginModel(mView);
    }

    @Override
    public void getDataToServer(String username,String registrationId) {
        fingerLoginModel.getData(username,registrationId);
    }
}
