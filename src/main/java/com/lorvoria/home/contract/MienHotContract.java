/*
 * Model, Presenter and View interfaces, all named with Hot, for a SearchPersonBean request by page
 * and seid.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.SearchPersonBean;

public interface MienHotContract {

    interface ModelHot {

        /**
         * page comes before seid, and both are Strings.
         */
        void getDataHot(String page,String seid);
    }

    interface PresenterHot {

        void getDataHotToServer(String page, String seid);
    }

    interface ViewHot {
        void showHotSuccessView(SearchPersonBean mBean);

        /**
         * Failure reports an int code.
         */
        void showHotFailureView(int code);
    }
}
