package com.lorvoria.home.contract;

import com.lorvoria.home.entity.IndustryBean;

public interface IndustryContract {

    interface Model {

        /**
         * Takes no arguments, yet failure still reports an int code.
         */
        void getData();
    }

    interface Presenter {

        void getDataToServer();
    }

    interface View {
        void showSuccessView(IndustryBean bean);

        void showFailureView(int code);

    }
}
