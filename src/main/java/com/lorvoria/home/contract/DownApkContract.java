/*
 * Defines Model, Presenter and View interfaces for a request made by url String.
 */
package com.lorvoria.home.contract;

public interface DownApkContract {

    interface Model {

        /**
         * The url is a single String.
         */
        void getData(String url);
    }

    interface Presenter {

        void getDataToServer(String url);
    }

    interface View {
        /**
         * Success gets fileName, path and message, in that order.
         */
        void showSuccessView(String fileName, String path, String message);

        void showFailureView(int message);
    }
}
