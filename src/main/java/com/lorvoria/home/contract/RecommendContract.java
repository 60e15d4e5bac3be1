/*
 * Declares MVP roles for a reading-ranking list: model and presenter each take one string map of
 * request parameters, and the View declares a RecommendBean success callback and an int-code
 * failure.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.RecommendBean;

import java.util.Map;

/**
 * ***********************************************
 * 类的介绍: 阅读排行
 * **********************************************
 */
public interface RecommendContract {
    interface  View{
        //显示所有信息
        void showSuccessView(RecommendBean data);
        //显示失败
        void showFailureView(int code);
    }

    interface Model{
        //保存所有信息
        void getData(Map<String,String> map);
    }

    interface Presenter{
        //保存所有数据
        void getDataToServer(Map<String,String> map);
    }
}
