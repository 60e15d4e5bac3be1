/*
 * Runs the login round trip. loginToServer shows progress and calls the model, which is given this
 * presenter rather than the view. The model's reply then comes back through loginSucceed or
 * loginFailure.
 */
package com.lorvoria.login.presenter;

import com.lorvoria.login.contract.LoginContract;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.login.model.LoginModel;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View loginView;
    private LoginContract.Model loginModel;

    public LoginPresenter(LoginContract.View loginView) {
        this.loginView = loginView;
        loginModel = new LoginModel(this);
    }

    @Override
    public void loginToServer(String name, String pwd,String machineCode,String registrationId,String lng,String lat) {
        loginView.showProgress(true);
        loginModel.login(name, pwd,machineCode,registrationId,lng,lat);

    }

    /**
     * Hides progress first and then hands the bean to the view. loginFailure follows the same
     * order with an integer code.
     */
    @Override
    public void loginSucceed(LoginBean baseBean) {
        loginView.showProgress(false);
        loginView.showSuccessView(baseBean);
    }


    @Override
    public void loginFailure(int code) {
        loginView.showProgress(false);
        loginView.showFailureView(code);
    }
}
