/*
 * Interfaces for a PaintingMoreBean request, where the Presenter method has no progress flag and
 * the View reports failure as an int.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PaintingMoreBean;

public interface PaintingMoreContract {

    interface Model {

        /**
         * uid comes before type.
         */
        void getData(String uid,  String type);
    }

    interface Presenter {

        void getDataToServer(String uid,  String type);
    }

    interface View {
        void showSuccessView(PaintingMoreBean bean);

        void showFailureView(int code);
    }
}
