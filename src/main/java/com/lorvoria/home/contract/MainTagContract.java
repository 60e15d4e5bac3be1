/*
 * Defines Model, Presenter and View interfaces for a MainTagBean request; the Presenter takes the
 * Model's arguments unchanged, and failure reports an int code.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MainTagBean;

public interface MainTagContract {

    interface Model {

        /**
         * userId comes before seid.
         */
        void getData(String userId, String seid);
    }

    interface Presenter {

        void getDataToServer(String userId, String seid);
    }

    interface View {
        void showSuccessView(MainTagBean bean);

        void showFailureView(int code);

    }
}
