package com.lorvoria.home.contract;

import com.lorvoria.home.entity.SearchPersonBean;

public interface MienHotContract {

    interface ModelHot {

        /**
         * pk comes before page, and both are Strings.
         */
        void getDataHot(String pk,String page);
    }

    interface PresenterHot {

        void getDataHotToServer(String pk, String page);
    }

    interface ViewHot {
        void showHotSuccessView(SearchPersonBean mBean);

        void showHotFailureView(int page);
    }
}
