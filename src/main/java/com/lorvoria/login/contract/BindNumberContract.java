package com.lorvoria.login.contract;

/**
 * Contract for binding a mobile number. It covers requesting an SMS code and checking the mobile
 * with identity details.
 */
public interface BindNumberContract {

    interface View{

        void showSuccessView(String type,String data);

        void showFailureView(String msg);

        void showProgress(boolean isFlag);

    }

    interface Model{

        void getSMSCode(String uid, String mobile);

        void checkedMobileNum(String uid, String mobile, String type, String idCard, String pname, String way, String realname);

    }

    interface Presenter{

        /**
         * Presenter methods mirror the Model calls and add an isShowProgress flag.
         */
        void getSMSCodeToServer(String uid, String mobile, boolean isShowProgress);

        void getCheckedMobileNum(String uid, String mobile, String type, String idCard, String pname, String way, String realname, boolean isShowProgress);

    }

}
