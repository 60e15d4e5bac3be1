package com.lorvoria.login.contract;

/**
 * Contract for binding a mobile number. It covers requesting an SMS code and checking the mobile
 * with that code.
 */
public interface BindNumberContract {

    interface View{

        void showSuccessView(String type,String data);

        void showFailureView(String msg);

        void showProgress(boolean isFlag);

    }

    interface Model{

        void getSMSCode(String mobile, String type);

        void checkedMobileNum(String mobile, String code, String type, String lng, String lat, String uid, String machineCode);

    }

    interface Presenter{

        /**
         * Presenter methods mirror the Model calls and add an isShowProgress flag.
         */
        void getSMSCodeToServer(String mobile, String type, boolean isShowProgress);

        void getCheckedMobileNum(String mobile, String code, String type, String lng, String lat, String uid, String machineCode, boolean isShowProgress);

    }

}
