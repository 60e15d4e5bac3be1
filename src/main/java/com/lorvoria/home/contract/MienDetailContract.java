package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MienDetailBean;

public interface MienDetailContract {

    interface Model {

        /**
         * page is the only argument, a String.
         */
        void getData(String page);
    }

    interface Presenter {

        void getDataToServer(String page);
    }

    interface View {
        void showSuccessView(MienDetailBean mBean);

        void showFailureView(int page);
    }
}
