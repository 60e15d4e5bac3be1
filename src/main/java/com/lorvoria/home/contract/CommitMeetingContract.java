/*
 * Defines Model, Presenter and View interfaces for fetching receipt data as an AddReceiptBean and
 * committing a json String. Each Presenter method takes its Model call's arguments in the same
 * order, then a trailing isShowProgress flag.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.AddReceiptBean;

public interface CommitMeetingContract {

    interface Model {

        /**
         * The order here is uid, tid, hzid, subuid, which differs from commitData's.
         */
        void getData(String uid, String tid, String hzid, String subuid);

        /**
         * Five Strings, in the order json, tid, uid, subuid, hzid.
         */
        void commitData(String json, String tid, String uid, String subuid, String hzid);
    }

    interface Presenter {

        void getDataToServer(String uid, String tid, String hzid, String subuid, boolean isShowProgress);

        void commitDataToServer(String json, String tid, String uid, String subuid, String hzid, boolean isShowProgress);
    }

    interface View {

        void getDateSuccess(AddReceiptBean mBean);

        /**
         * Both failure callbacks take no arguments.
         */
        void getDataFail();

        void showSuccessView(String success);

        void showFailureView();

        void showGetProgress(boolean isShowprogress);

        void showProgress(boolean isShowprogress);

    }
}
