package com.lorvoria.home.contract;

public interface DownApkContract {

    interface Model {

        /**
         * The cookie is a single String.
         */
        void getData(String cookie);
    }

    interface Presenter {

        void getDataToServer(String cookie);
    }

    interface View {
        void showSuccessView(String fileName, String path, String message);

        /**
         * Failure passes an int, while success passes three Strings.
         */
        void showFailureView(int message);
    }
}
