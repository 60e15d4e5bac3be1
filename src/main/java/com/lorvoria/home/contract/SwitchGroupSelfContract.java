/*
 * Declares MVP roles for fetching the current user's own group data with no arguments, typed as
 * SwitchGroupSelfBean. Its Self-suffixed View names differ from SwitchGroupContract.View's, so a
 * class implementing both keeps separate failure callbacks.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.SwitchGroupSelfBean;

/**
 * ***********************************************
 * 类的介绍: 本人数据
 * **********************************************
 */
public interface SwitchGroupSelfContract {
    interface View{
        //显示数据
        void showSuccessSelfView(SwitchGroupSelfBean data);
        //失败
        void showFailureSelfView(int code);
    }

    interface Model{
        //请求服务器数据
        void getData();
    }

    interface Presenter{
        //请求服务器数据
        void getDataFromServer();
    }
}
