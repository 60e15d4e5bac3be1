/*
 * Declares MVP roles for a group list fetched with no arguments and typed as a list of
 * SwitchGroupBean, plus two click-count requests, one keyed by uid and one by userId and seid.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.SwitchGroupBean;

import java.util.List;

/**
 * ***********************************************
 * 我的圈子
 * **********************************************
 */
public interface SwitchGroupContract {
    interface View{
        //显示数据
        void showSuccessView(List<SwitchGroupBean> data);
        //失败
        void showFailureView(int code);
    }

    interface Model{
        //请求服务器数据
        void getData();
        //获取点击量
        void getHomeClickNum(String uid);
        /**
         * The View declares no callback typed for this request's result.
         */
        void getSwitchGroupClick(String userId,String seid);
    }

    interface Presenter{
        //请求服务器数据
        void getDataFromServer();
        void getHomeClickNumToServer(String uid);
        void getSwitchGroupClickToServer(String userId,String seid);
    }
}
