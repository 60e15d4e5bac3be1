/*
 * Relays two requests to one model that holds the view: a user name and password call, and a
 * start-finger-login call by uid. The presenter itself only forwards the arguments.
 */
package com.lorvoria.login.presenter;

import com.lorvoria.login.contract.FingerSetContract;
import com.lorvoria.login.model.FingerSetModel;

public class FingerSetPresenter implements FingerSetContract.Presenter {

    private FingerSetContract.View mView;
    private final FingerSetModel fingerSetModel;

    public FingerSetPresenter(FingerSetContract.View mView) {
        this.mView = mView;
        fingerSetModel = new FingerSetModel(mView);
    }

    @Override
    public void getDataToServer(String username,String password) {
        fingerSetModel.getData(username,password);
    }
    @Override
    public void getStartFingerLoginToServer( String uid) {
        fingerSetModel.getStartFingerLogin(uid);
    }
}
