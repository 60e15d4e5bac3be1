package com.lorvoria.login.contract;

/**
 * Success passes orgName alongside data, and failure gives an int code.
 */
public interface PartyContract {
    interface View{

        void showSuccessView(String data,String orgName);

        void showFailureView(int code);

    }

    interface Model{

        void getData(String uid,String isCheck);

    }

    interface Presenter{

        void getDataToServer(String uid,String isCheck);

    }
}
