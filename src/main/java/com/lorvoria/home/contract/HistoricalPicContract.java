package com.lorvoria.home.contract;

import com.lorvoria.home.entity.HistoricalPicBean;

public interface HistoricalPicContract {

    interface Model {

        /**
         * Six Strings in the order uid, title, type, page, state, seid.
         */
        void getData(String uid, String title, String type, String page, String state, String seid);

        /**
         * Takes the uid first, then wjid.
         */
        void getHistorcalDownFileNum(String uid, String wjid);
    }

    interface Presenter {

        void getDataToServer(String uid, String title, String type, String page, String state, String seid);

        void getHistorcalDownFileNumToServer(String uid, String wjid);
    }

    interface View {
        void showSuccessView(HistoricalPicBean bean);

        void showFailureView(int code);

    }
}
