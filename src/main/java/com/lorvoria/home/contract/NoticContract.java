package com.lorvoria.home.contract;

import com.lorvoria.home.entity.NoticBean;
import com.lorvoria.home.entity.NoticTabBean;

public interface NoticContract {

    interface Model {

        /**
         * Four Strings in the order ztId, status, page, isNotice.
         */
        void getNoticeData(String ztId, String status, String page,String isNotice);

        /**
         * The tab request takes userId and flag.
         */
        void getNoticeTabData(String userId, String flag );
    }

    interface Presenter {

        void getNoticeDataToServer(String ztId, String status, String page,String isNotice);

        void getNoticeTabDataToServer(String userId, String flag );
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
