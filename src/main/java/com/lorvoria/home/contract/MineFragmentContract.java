/*
 * Defines interfaces for a MineBean request and an exit call, each keyed by userId.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MineBean;

public interface MineFragmentContract {

    interface Model {

        void getData(String userId);

        void setAppExit(String userId);
    }

    interface Presenter {

        void getDataToServer(String userId, boolean isShowPrrogress);

        /**
         * Both Presenter calls add a trailing isShowPrrogress flag.
         */
        void setAppExitToServer(String userId, boolean isShowPrrogress);
    }

    interface View {
        void showSuccessView(MineBean bean);

        /**
         * Failure gets a message String, not an int code.
         */
        void showFailureView(String message);

        void showProgress(boolean isShowPrrogress);

        /**
         * The exit callback takes no arguments.
         */
        void ShowExitSuccessView();

    }
}
