/*
 * Declares view, model and presenter for two calls, one taking username and password, one taking
 * uid, both reporting a String or int code.
 */
package com.lorvoria.login.contract;

public interface FingerSetContract {

    interface View{

        void showSuccessView(String data);

        void showFailureView(int code);

    }

    interface Model{

        void getData(String username,String password);

        void getStartFingerLogin(String uid);

    }

    interface Presenter{

        void getDataToServer(String username,String password);

        void getStartFingerLoginToServer(String uid);

    }

}
