/*
 * Declares MVP roles for a record list: both request methods take one string map of parameters,
 * and the View declares a StepRecordBean success callback and a no-argument failure.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.StepRecordBean;

import java.util.Map;

/**
 * ***********************************************
 * 类的介绍: 星光记录
 * **********************************************
 */
public interface StepRecordContract {
    interface  View{
        //显示数据成功
        void showSuccessView(StepRecordBean bean);

        //失败
        void showFailureView();
    }

    interface Model{
        void getData(Map<String,String> map);
    }

    interface Presenter{
        void getDataToServer(Map<String,String> map);
    }
}
