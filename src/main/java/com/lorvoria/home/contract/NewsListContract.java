/*
 * Defines interfaces for a NewsListBean request by uid and page, with success, no-argument failure
 * and progress callbacks.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.NewsListBean;

public interface NewsListContract {

    interface Model {

        /**
         * Takes the Presenter's two Strings without the flag.
         */
        void getData(String uid, String page);
    }

    interface Presenter {

        /**
         * Takes uid and page as Strings, then isShowPrrogress.
         */
        void getDataToServer(String uid, String page, boolean isShowPrrogress);
    }

    interface View {
        void showSuccessView(NewsListBean bean);

        void showFailureView();

        void showProgress(boolean isShowPrrogress);

    }
}
