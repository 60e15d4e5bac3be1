/*
 * MienFixBean request by uid, split into Model, Presenter and View; failure reports an int code.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MienFixBean;

public interface MienFixContract {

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
        void showSuccessView(MienFixBean mBean);

        void showFailureView(int code);
    }
}
