/*
 * Declares MVP roles for a work-report form: fetching the user's last submission by userId, typed
 * as SocialHistoryBean, and submitting a new one as a string map, answered with a message string.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.SocialHistoryBean;

import java.util.Map;

/**
 * ***********************************************
 * 类的介绍: 述职述廉
 * **********************************************
 */
public interface PresentationContract {
    interface View {
        //显示进度
        void showGetProgress(boolean show);
        //上次述职述廉提交的数据成功
        void showOnceAttendanceSuccessView(SocialHistoryBean bean);
        //提交成功
        void showSuccessSubmitData(String message);
        //失败
        void showFailureView(int code);
    }

    interface Model {
        //请求上次述职述廉提交的数据
        void getSubmitData(String userId);
        //提交述职述廉的数据
        void submitReleaseData(Map<String,String> map);
    }

    /**
     * Both calls put isShowProgress first, and the View declares one int-code failure callback for
     * the two requests.
     */
    interface Presenter {
        //请求上次述职述廉提交的数据
        void getSubmitDataToServer(boolean isShowProgress,String userId);
        //提交述职述廉数据
        void submitReleaseToServer(boolean isShowProgress,Map<String, String> map);
    }
}
