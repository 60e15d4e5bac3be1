/*
 * Two sets of Model, Presenter and View interfaces: one for a MienBottomBean request by uid, page
 * and seid, and a Hot set for a no-argument MienHotBean request.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MienBottomBean;
import com.lorvoria.home.entity.MienHotBean;

public interface MienContract {

    interface Model {

        void getData(String uid, String page, String seid);
    }

    interface Presenter {

        void getDataToServer(String uid, String page, String seid);
    }

    interface View {
        void showSuccessView(MienBottomBean mBean);

        void showFailureView(int code);
    }

    interface ModelHot {

        void getDataHot();
    }

    interface PresenterHot {

        void getDataToServerHot();
    }

    interface ViewHot {
        void showSuccessViewHot(MienHotBean mBean);

        /**
         * Both failure callbacks in the file take an int code.
         */
        void showFailureViewHot(int code);
    }
}
