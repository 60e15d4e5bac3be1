/*
 * NewsDetailBean request by plid, with success, no-argument failure and progress callbacks on the
 * View.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.NewsDetailBean;

public interface NewsDetailContract {

    interface Model {

        /**
         * The Model call has no progress flag.
         */
        void getData(String plid);
    }

    interface Presenter {

        /**
         * Takes plid followed by isShowPrrogress.
         */
        void getDataToServer(String plid, boolean isShowPrrogress);
    }

    interface View {
        void showSuccessView(NewsDetailBean bean);

        void showFailureView();

        void showProgress(boolean isShowPrrogress);
    }
}
