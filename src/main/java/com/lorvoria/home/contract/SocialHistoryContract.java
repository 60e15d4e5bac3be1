/*
 * Declares MVP roles for loading a user's previous work-report data by userId and page, typed as
 * SocialHistoryBean, with a no-argument failure callback.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.SocialHistoryBean;

/**
 * ***********************************************
 * 类的介绍: 述职述廉
 * **********************************************
 */
public interface SocialHistoryContract {
    interface View {
        //获取上次述职述廉提交的信息成功，用来恢复数据
        void showSuccessView(SocialHistoryBean bean);

        //失败
        void showFailureView();
    }

    /**
     * page is passed as a String, not an int.
     */
    interface Model {
        //请求是否第一次述职述廉数据
        void getData(String userId, String page);
    }

    interface Presenter {
        //请求是否第一次述职述廉数据
        void getDataToServer(String userId, String page);
    }
}
