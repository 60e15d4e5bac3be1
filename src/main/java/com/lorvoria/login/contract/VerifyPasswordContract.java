/*
 * Declares view, model and presenter for checking a password against a uid, reporting a String on
 * success or an int code.
 */
package com.lorvoria.login.contract;

public interface VerifyPasswordContract {

    interface View{

        void showSuccessView(String data);

        void showFailureView(int code);

    }

    interface Model{

        void getData(String uid,String password);

    }

    interface Presenter{

        void getDataToServer(String uid,String password);

    }

}
