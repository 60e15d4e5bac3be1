package com.lorvoria.login.contract;

/**
 * Success passes newPassword alongside state, and failure gives an int code.
 */
public interface PartyContract {
    interface View{

        void showSuccessView(String state,String newPassword);

        void showFailureView(int code);

    }

    interface Model{

        void getData(String username,String realname);

    }

    interface Presenter{

        void getDataToServer(String username,String realname);

    }
}
