/*
 * Defines Model, Presenter and View interfaces for one attendance query sent as a String-to-String
 * parameter map, with the result delivered as a OnceAttendanceBean.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.OnceAttendanceBean;

import java.util.Map;

public interface AttendanceListContract {

    interface Model {

        void getOnceAttendance(Map<String, String> params);
    }

    interface Presenter {

        /**
         * Takes the same map as the Model call, after a boolean progress flag.
         */
        void getOnceAttendanceDataToServer(boolean isShowPrrogress, Map<String, String> params);
    }

    interface View {
        void showOnceAttendanceSuccessView(OnceAttendanceBean bean);

        void showFailureView();

        void showGetProgress(boolean isShowPrrogress);
    }
}
