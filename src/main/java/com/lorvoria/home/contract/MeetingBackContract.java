/*
 * Interfaces to fetch a MeetingBackBean by uid and tid and to delete an entry by id, position and
 * tid.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MeetingBackBean;

public interface MeetingBackContract {

    interface Model {

        void getData(String uid, String tid);

        void delete(String id, int position, String tid);
    }

    interface Presenter {

        void getDataToServer(String uid, String tid, boolean isShowPrrogress);

        void deleteToServer(String id, int position, String tid, boolean isShowPrrogress);
    }

    interface View {
        void showProgress(boolean isShowPrrogress);

        void showSuccessView(MeetingBackBean bean);

        void showFailureView();

        void showDeleteProgress(boolean isShowPrrogress);

        /**
         * Takes an int position, like the delete call.
         */
        void deleteSuccessView(int position);

        void deleteFailView();
    }
}
