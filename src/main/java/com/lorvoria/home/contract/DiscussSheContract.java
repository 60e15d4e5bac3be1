package com.lorvoria.home.contract;

import com.lorvoria.home.entity.DiscussBean;

public interface DiscussSheContract {

    interface Model {

        void getData(String id);
    }

    interface Presenter {

        void getDataToServer(String id);
    }

    interface View {
        void showSheSuccessView(DiscussBean bean);

        /**
         * Reports an int page, although getData takes only an id.
         */
        void showSheFailureView(int page);
    }
}
