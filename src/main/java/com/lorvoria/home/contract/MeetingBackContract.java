package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MeetingBackBean;

public interface MeetingBackContract {

    interface Model {

        void getData(String id, String userId);

        /**
         * The int position also reaches the View in deleteSuccessView.
         */
        void delete(String id, int position, String type);
    }

    interface Presenter {

        void getDataToServer(String id, String userId, boolean isShowPrrogress);

        void deleteToServer(String id, int position, String type, boolean isShowPrrogress);
    }

    interface View {
        /**
         * Loading and deleting each have their own progress callback.
         */
        void showProgress(boolean isShowPrrogress);

        void showSuccessView(MeetingBackBean bean);

        void showFailureView();

        void showDeleteProgress(boolean isShowPrrogress);

        void deleteSuccessView(int position);

        void deleteFailView();
    }
}
