package com.lorvoria.home.contract;

import com.lorvoria.home.entity.HistoricalPicBean;

public interface HistoricalPicContract {

    interface Model {

        /**
         * Six Strings in the order year, month, sType, page, userId, module.
         */
        void getData(String year, String month, String sType, String page, String userId, String module);

        /**
         * Takes the id first, then userId.
         */
        void getHistorcalDownFileNum(String id, String userId);
    }

    interface Presenter {

        void getDataToServer(String year, String month, String sType, String page, String userId, String module);

        void getHistorcalDownFileNumToServer(String id, String userId);
    }

    interface View {
        void showSuccessView(HistoricalPicBean bean);

        void showFailureView(int page);

    }
}
