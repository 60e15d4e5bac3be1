package com.lorvoria.login.contract;

/**
 * Holds two sets. The Code set takes mobile and type, and the plain set takes mobile, code, uid
 * and isUpdate.
 */
public interface PhoneContract {

    interface ViewCode{

        void showCodeSuccessView(String data);

        void showCodeFailureView(int code);

    }

    interface ModelCode{

        void getDataCode(String mobile,String type);

    }

    interface PresenterCode{

        void getDataCodeToServer(String mobile,String type);

    }

    interface View{

        void showSuccessView(String data);

        void showFailureView(int code);

    }

    interface Model{

        void getData(String mobile, String code, String uid, String isUpdate);

    }

    interface Presenter{

        void getDataToServer(String mobile, String code, String uid, String isUpdate);

    }

}
