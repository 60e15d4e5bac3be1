/*
 * PaintingShowBean request split into Model, Presenter and View; the Presenter has the Model's
 * signature, and failure reports an int code.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PaintingShowBean;

public interface PaintingShowContract {

    interface Model {

        /**
         * uid comes before bid.
         */
        void getData(String uid,String bid);
    }

    interface Presenter {

        void getDataToServer(String uid,String bid);
    }

    interface View {
        void showSuccessView(PaintingShowBean bean);

        void showFailureView(int code);
    }
}
