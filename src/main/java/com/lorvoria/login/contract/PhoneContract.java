package com.lorvoria.login.contract;

/**
 * Holds two sets. The Code set takes type and mobile, and the plain set takes type, mobile, code
 * and password.
 */
public interface PhoneContract {

    interface ViewCode{

        void showCodeSuccessView(String data);

        void showCodeFailureView(int code);

    }

    interface ModelCode{

        void getDataCode(String type,String mobile);

    }

    interface PresenterCode{

        void getDataCodeToServer(String type,String mobile);

    }

    interface View{

        void showSuccessView(String data);

        void showFailureView(int code);

    }

    interface Model{

        void getData(String type, String mobile, String code, String password);

    }

    interface Presenter{

        void getDataToServer(String type, String mobile, String code, String password);

    }

}
