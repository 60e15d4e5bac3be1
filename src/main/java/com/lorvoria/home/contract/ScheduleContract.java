/*
 * Declares MVP roles for a meeting schedule keyed by userId and id; the presenter adds a
 * showProgress flag that the View's showProgress(boolean) matches, and results are typed as
 * ScheduleBean.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.ScheduleBean;

/**
 * ***********************************************
 * 会议日程
 * **********************************************
 */
public interface ScheduleContract {
    interface View {
        //显示进度
        void showProgress(boolean show);
        //显示会议时间列表
        void showSuccessView(ScheduleBean bean);

        //失败
        void showFailureView();
    }

    interface Model {
        //请求日程时间数据
        void getData(String userId, String id);
    }

    interface Presenter {
        //请求日程时间数据
        void getDataToServer(String userId, String id, boolean showProgress);
    }
}
