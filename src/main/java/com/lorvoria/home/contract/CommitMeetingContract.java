package com.lorvoria.home.contract;

import com.lorvoria.home.entity.AddReceiptBean;

public interface CommitMeetingContract {

    interface Model {

        void getData(String id, String type, String filterType, String userId);

        /**
         * Five Strings, in the order id, title, content, img, userId.
         */
        void commitData(String id, String title, String content, String img, String userId);
    }

    interface Presenter {

        /**
         * Both requests take isShowProgress as their last argument.
         */
        void getDataToServer(String id, String type, String filterType, String userId, boolean isShowProgress);

        void commitDataToServer(String id, String title, String content, String img, String userId, boolean isShowProgress);
    }

    interface View {

        void getDateSuccess(AddReceiptBean mBean);

        void getDataFail();

        void showSuccessView(String success);

        void showFailureView();

        /**
         * The View has two progress callbacks, showGetProgress and showProgress.
         */
        void showGetProgress(boolean isShowprogress);

        void showProgress(boolean isShowprogress);

    }
}
