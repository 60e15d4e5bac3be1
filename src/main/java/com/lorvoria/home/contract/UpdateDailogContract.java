package com.lorvoria.home.contract;

import com.lorvoria.home.entity.UpdateDailogBean;

public interface UpdateDailogContract {
    interface View {
        //获取成功
        void dailogSuccessView(UpdateDailogBean dailogBean);

        //获取失败
        void dailogFailureView();
    }

    /**
     * The type is a single String.
     */
    interface Model {
        //获取服务器版本信息
        void getData(String type);
    }

    interface Presenter {
        //请求服务器数据
        void getDataFromServer(String type);

    }
}
