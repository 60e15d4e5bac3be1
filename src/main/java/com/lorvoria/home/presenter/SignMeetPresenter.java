/*
 * Runs a sign-in request and mirrors its outcome on the view. Unlike the sibling presenters, the
 * model is built with this presenter, so it calls back signMeetSucceed or signMeetFailure. Both
 * callbacks clear the progress shown in signMeetToServer, and only success hands the response body
 * to the view.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.SignMeetContract;
import com.lorvoria.home.model.SignMeetModel;

import okhttp3.ResponseBody;

/**
 * 签到
 */

public class SignMeetPresenter implements SignMeetContract.Presenter{
    private SignMeetContract.Model loginModel;
    private SignMeetContract.View loginView;


    public SignMeetPresenter(SignMeetContract.View loginView) {
        this.loginView = loginView;
        this.loginModel = new SignMeetModel(this);
    }

    @Override
    public void signMeetToServer(String uid, String id) {
        loginView.showProgress(true);
        loginModel.submitSignDate(uid, id);
    }

    @Override
    public void signMeetFailure() {
        loginView.showProgress(false);
    }

    @Override
    public void signMeetSucceed(ResponseBody string) {
        loginView.showProgress(false);
        loginView.showSuccessView(string);
    }


}
