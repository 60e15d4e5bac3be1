/*
 * Declares view, model and presenter for a login taking credentials, device codes and location,
 * with a progress toggle on the view.
 */
package com.lorvoria.login.contract;

import com.lorvoria.login.entity.LoginBean;

public interface LoginContract {

    interface View{

        void showSuccessView(LoginBean data);

        void showFailureView(int code);

        void showProgress(boolean tag);

    }

    interface Model{

        void login(String username,String password, String machineCode, String registrationId, String lng, String lat);

    }

    interface Presenter{

        void loginToServer(String username,String password, String machineCode, String registrationId, String lng, String lat);

        /**
         * Callbacks through which the presenter itself receives a login outcome, mirroring the
         * view's success and failure methods.
         */
        void loginSucceed(LoginBean tag);

        void loginFailure(int code);

    }

}
