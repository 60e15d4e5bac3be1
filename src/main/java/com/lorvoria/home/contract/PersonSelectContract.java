package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MeetingSelectBean;

public interface PersonSelectContract {
    interface View {
        //显示加载圈
        void showProgress(boolean show);

        /**
         * A separate progress switch for the rule check, kept apart from the list-loading
         * progress.
         */
        void showRuleProgress(boolean show);

        //成功
        void showSuccessView(MeetingSelectBean bean);

        //失败
        void showFailureView();

        //白点判断回调
        void getRuleSuccess(String msg, MeetingSelectBean.ListBean tabData);

        //白点判断接口请求失败
        void getRuleFail();

    }

    /**
     * ruleCheck takes the same ListBean type that getRuleSuccess hands back to the View.
     */
    interface Model {
        //请求网络数据
        void getData(String key, String page, String tid);

        //白点判断
        void ruleCheck(String uid, String uid2, String tid, MeetingSelectBean.ListBean tabData);

    }

    /**
     * getRuleFromNet takes tid and a progress flag; ruleCheck takes the same tid without the flag.
     */
    interface Presenter {
        //请求网络数据
        void getDataFromNet(String key, String page, String tid, boolean isShowProgress);

        //白点判断
        void getRuleFromNet(String uid, String uid2, String tid, boolean isShowProgress, MeetingSelectBean.ListBean tabData);
    }
}
