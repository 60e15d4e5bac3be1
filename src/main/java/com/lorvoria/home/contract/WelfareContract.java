package com.lorvoria.home.contract;

import com.lorvoria.home.entity.WelfareBean;

import java.util.Map;

/**
 * ***********************************************
 * 福利积分系统新闻界面
 * **********************************************
 */
public interface WelfareContract {
    /**
     * Failure carries no detail.
     */
    interface View{
        //显示加载动画
        void showProgress(boolean show);
        //成功
        void showSuccessView(WelfareBean data);
        //失败
        void showFailureView();
    }

    /**
     * getScreenButton takes the uid and has no View callback.
     */
    interface Model{
        //请求服务器数据
        void getData(Map<String,String> map);
        //筛选按钮
        void getScreenButton(String uid);
    }

    /**
     * Only getDataToServer takes showProgress.
     */
    interface Presenter{
        //请求服务器数据
        void getDataToServer(Map<String,String> map,boolean showProgress);
        //筛选按钮
        void getScreenButtonToServer(String uid);
    }
}
