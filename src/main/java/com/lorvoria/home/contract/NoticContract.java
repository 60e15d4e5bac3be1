package com.lorvoria.home.contract;

import com.lorvoria.home.entity.NoticBean;
import com.lorvoria.home.entity.NoticTabBean;

public interface NoticContract {

    interface Model {

        /**
         * Four Strings in the order uid, catid, seid, page.
         */
        void getNoticeData(String uid, String catid, String seid,String page);

        /**
         * The tab request takes userId and seid.
         */
        void getNoticeTabData(String userId, String seid );
    }

    interface Presenter {

        void getNoticeDataToServer(String uid, String catid, String seid,String page);

        void getNoticeTabDataToServer(String userId, String seid );
    }

    interface View {
        void showSuccessView(NoticBean bean);

        void showFailureView();

        /**
         * Tab data has its own success callback, and both requests share showFailureView.
         */
        void showNoticeTabSuccessView(NoticTabBean bean);

    }
}
