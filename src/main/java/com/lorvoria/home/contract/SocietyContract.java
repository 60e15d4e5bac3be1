package com.lorvoria.home.contract;

import com.lorvoria.home.entity.SocietyBean;
import com.lorvoria.home.entity.SocietyReBean;

/**
 * ***********************************************
 * 类的介绍: 社会公益
 * **********************************************
 */
public interface SocietyContract {
    //我的回复
    interface ViewRe {
        //显示数据
        void showSuccessViewRe(SocietyReBean bean, String type);

        //失败
        void showFailureViewRe(int code);
    }
    //我发布的
    interface ViewIn {
        //显示数据
        void showSuccessViewIn(SocietyBean bean, String type);

        //失败
        void showFailureViewIn(int code);
    }

    /**
     * Every View in this contract passes a String type alongside the bean.
     */
    interface View {
        //显示数据
        void showSuccessView(SocietyBean bean, String type);

        //失败
        void showFailureView(int code);

    }

    /**
     * The Re and In variants take the same four parameters.
     */
    interface ModelRe {
        //请求我的回复数据
        void getDataRe(String userId, String type, String page, String recommend);
    }
    //我发布的
    interface ModelIn {
        //请求我发布的数据
        void getDataIn(String userId, String type, String page, String joined);
    }
    /**
     * getData takes dateType then selected.
     */
    interface Model {
        //请求首界面数据
        void getData(String type, String uid, String seid, String page, String dateType, String selected);
    }


    /**
     * Presenter variants mirror the Model ones one to one.
     */
    interface PresenterRe {
        //请求我的回复数据
        void getDataToServerRe(String userId, String type, String page, String recommend);
    }
    //我发布的
    interface PresenterIn {
        //请求我发布的数据
        void getDataToServerIn(String userId, String type, String page, String joined);
    }
    /**
     * This takes dateType then selected, in the same order as Model.getData, and forwards the
     * arguments in that order.
     */
    interface Presenter {
        //请求首界面数据
        void getDataToServer(String type, String uid, String seid, String page, String dateType, String selected);
    }
}
