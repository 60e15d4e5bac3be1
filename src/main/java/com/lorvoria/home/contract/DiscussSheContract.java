package com.lorvoria.home.contract;

import com.lorvoria.home.entity.DiscussBean;

public interface DiscussSheContract {

    interface Model {

        void getData(String page);
    }

    interface Presenter {

        void getDataToServer(String page);
    }

    interface View {
        void showSheSuccessView(DiscussBean bean);

        /**
         * Reports an int code, and getData takes only the page.
         */
        void showSheFailureView(int code);
    }
}
