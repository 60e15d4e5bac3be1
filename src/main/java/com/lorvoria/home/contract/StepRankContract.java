/*
 * Declares MVP roles for a ranking list: both request methods take one string map of parameters,
 * and the View declares a StepRankBean success callback and a no-argument failure.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.StepRankBean;

import java.util.Map;

/**
 * ***********************************************
 * 星光排行榜
 * **********************************************
 */
public interface StepRankContract {
    interface View{
        //显示数据成功
        void showSuccessView(StepRankBean data);

         //失败
         void showFailureView();
    }

    interface Model{
        void getData(Map<String,String> map);
    }

    interface Presenter{
        void getDataToServer(Map<String, String> params);
    }
}
