package com.lorvoria.login.contract;

import com.lorvoria.login.entity.LoginBean;

/**
 * Contract for the getData(username, registrationId) call. Success delivers a LoginBean and failure an int
 * code.
 */
public interface FingerLoginContract {

    interface View{

        void showSuccessView(LoginBean data);

        void showFailureView(int code);

    }

    interface Model{

        void getData(String username,String registrationId);

    }

    interface Presenter{

        void getDataToServer(String username,String registrationId);

    }

}
