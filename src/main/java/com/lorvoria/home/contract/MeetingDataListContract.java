package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MeetingDataBean;

public interface MeetingDataListContract {

    interface Model {

        /**
         * Arguments go in the order type, uid, page.
         */
        void getMeetingListData(String type,String uid, String page);
    }

    interface Presenter {

        void getMeetingDataList(String type,String uid, String page);
    }

    interface View {
        void showMeetingDataListSuccess(MeetingDataBean bean);

        /**
         * Failure gets a message String, not an int code.
         */
        void showMeetingDtaFailureView(String message);
    }
}
