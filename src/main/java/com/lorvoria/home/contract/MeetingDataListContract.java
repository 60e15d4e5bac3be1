package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MeetingDataBean;

public interface MeetingDataListContract {

    interface Model {

        /**
         * Arguments go in the order module, year, userId.
         */
        void getMeetingListData(String module,String year, String userId);
    }

    interface Presenter {

        void getMeetingDataList(String module,String year, String userId);
    }

    interface View {
        void showMeetingDataListSuccess(MeetingDataBean bean);

        /**
         * Failure gets a String, not an int page.
         */
        void showMeetingDtaFailureView(String bean);
    }
}
