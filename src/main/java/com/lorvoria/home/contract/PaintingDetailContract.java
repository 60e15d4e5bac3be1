/*
 * Defines Model, Presenter and View interfaces for a PaintingDetailBean request; the Presenter
 * takes the Model's two Strings unchanged, and failure reports an int code.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PaintingDetailBean;

public interface PaintingDetailContract {

    interface Model {

        /**
         * uid comes before type.
         */
        void getData(String uid,String type );
    }

    interface Presenter {

        void getDataToServer(String uid,String type );
    }

    interface View {
        void showSuccessView(PaintingDetailBean bean);

        void showFailureView(int code);
    }
}
