package com.lorvoria.home.contract;

import android.widget.Switch;

import com.lorvoria.home.entity.MienFixBean;
import com.lorvoria.home.entity.ShowOrHideBean;

/**
 * ***********************************************
 * 类的介绍: 显隐
 * **********************************************
 */
public interface ShowOrHideContract {
    /**
     * The success callback gets back the isChecked flag, the Switch and the type with the bean.
     */
    interface View {
        //获取后台数据成功
        void showSuccessView(ShowOrHideBean bean, boolean isChecked, Switch switchButton, String type);
        //设置显隐成功
        void showOrHiderSuccessView(MienFixBean bean);
        //失败
        void showFailureView(int code);
    }

    /**
     * getData's flg and Switch come back to showSuccessView as isChecked and switchButton.
     */
    interface Model {
        //获取后台显隐数据
        void getShowData(String userId);
        //设置显隐
        void getData(String uid, String type, boolean flg, Switch switchButton);
    }

    /**
     * getDataToServer is overloaded. The one-argument form fetches, and the four-argument form
     * sets.
     */
    interface Presenter {
        //获取后台显隐数据
        void getDataToServer(String userId);
        //设置显隐
        void getDataToServer(String uid, String type, boolean flg,Switch switchButton);
    }
}
