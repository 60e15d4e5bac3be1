package com.lorvoria.login.contract;

import com.lorvoria.login.entity.LoginBean;

public interface LoginContract {

    interface View{

        void showSuccessView(LoginBean data);

        void showFailureView(int code);

        void showProgress(boolean tag);

    }

    interface Model{

        void login(String usename,String password, String deviceId, String versionCode, String channelId, String type);

    }

    /**
     * Besides forwarding login, the Presenter also declares loginSucceed and loginFailure, which
     * match the View's result signatures.
     */
    interface Presenter{

        void loginToServer(String usename,String password, String deviceId, String versionCode, String channelId, String type);

        void loginSucceed(LoginBean tag);

        void loginFailure(int code);

    }

}
