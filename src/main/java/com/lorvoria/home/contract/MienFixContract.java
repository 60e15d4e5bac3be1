package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MienFixBean;

public interface MienFixContract {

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
        void showSuccessView(MienFixBean mBean);

        void showFailureView(int page);
    }
}
