/*
 * Defines Model, Presenter and View interfaces for a MeetingBean request by uid and id; the
 * Presenter adds a trailing isShowPrrogress flag.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MeetingBean;

public interface MeetingContract {

    interface Model {

        void getMeetingData(String uid, String id);
    }

    interface Presenter {

        void getDataToServer(String uid, String id,boolean isShowPrrogress);
    }

    interface View {

        void showProgress(boolean isShowPrrogress);

        void showSuccessView(MeetingBean bean);

        void showFailureView();

    }
}
