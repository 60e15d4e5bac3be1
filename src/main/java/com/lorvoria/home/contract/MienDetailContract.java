/*
 * Defines Model, Presenter and View interfaces for a MienDetailBean request by uid, where the View
 * reports failure with an int code.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MienDetailBean;

public interface MienDetailContract {

    interface Model {

        /**
         * uid is the only argument, a String.
         */
        void getData(String uid);
    }

    interface Presenter {

        void getDataToServer(String uid);
    }

    interface View {
        void showSuccessView(MienDetailBean mBean);

        void showFailureView(int code);
    }
}
