/*
 * Sends a uid and password to a model constructed with the view. The presenter adds no progress
 * handling and no callbacks, so any handling of the reply sits with the model and the view.
 */
package com.lorvoria.login.presenter;

import com.lorvoria.login.contract.VerifyPasswordContract;
import com.lorvoria.login.model.VerifyPasswordModel;

public class VerifyPasswordPresenter implements VerifyPasswordContract.Presenter {

    private VerifyPasswordContract.View mView;
    private final VerifyPasswordModel verifyPasswordModel;

    public VerifyPasswordPresenter(VerifyPasswordContract.View mView) {
        this.mView = mView;
        verifyPasswordModel = new VerifyPasswordModel(mView);
    }

    @Override
    public void getDataToServer(String uid,String pwd) {
        verifyPasswordModel.getData(uid, pwd);
    }
}
