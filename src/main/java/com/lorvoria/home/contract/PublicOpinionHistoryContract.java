package com.lorvoria.home.contract;

import com.lorvoria.home.entity.PublicOpinionHistoryBean;
import com.lorvoria.home.entity.PublicOpinionTokenBean;

import java.util.List;
import java.util.Map;

/**
 * ***********************************************
 * 类的介绍: 反馈历史
 * **********************************************
 */
public interface PublicOpinionHistoryContract {
    /**
     * getTokenSuccess here has no share flag, unlike the one in PublicOpinionContract.
     */
    interface View {
        //显示所有信息
        void showSuccessView(List<PublicOpinionHistoryBean> data);
        //显示失败
        void showFailureView();
        //获取token成功
        void getTokenSuccess(PublicOpinionTokenBean bean);
        //获取token失败
        void getTokenFail();
    }

    /**
     * uid is a String while page is an int; both are passed to the request.
     */
    interface Model {
        //保存所有信息
        void getData(String url,String auth,String uid,int page);
        //获取token
        void getToken(String url,Map<String,String> map);
    }

    /**
     * Neither Presenter method takes a progress flag.
     */
    interface Presenter {
        //保存所有数据
        void getDataToServer(String url,String auth, String uid, int page);
        //获取token
        void getTokenToServer(String url,Map<String,String> map);
    }
}
