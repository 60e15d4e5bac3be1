package com.lorvoria.login.contract;

import com.lorvoria.login.entity.LoginBean;

/**
 * Contract for the getData(uid, isCheck) call. Success delivers a LoginBean and failure an int
 * code.
 */
public interface FingerLoginContract {

    interface View{

        void showSuccessView(LoginBean data);

        void showFailureView(int code);

    }

    interface Model{

        void getData(String uid,String isCheck);

    }

    interface Presenter{

        void getDataToServer(String uid,String isCheck);

    }

}
