package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.entity.PeriodicalBean;
import com.lorvoria.home.entity.PeriodicalDetailBean;

/**
 * ***********************************************
 * 报刊介绍界面
 * **********************************************
 */
public interface PeriodicalContract {
    interface View {
        //成功
        void showSuccessView(PeriodicalBean bean);

        //总失败
        void showFailureView(int code);
    }

    interface AdapterView {
        //第二分页成功
        void showSuccessViewAdapter(PeriodicalDetailBean bean);

        //第二分页失败
        void showFailureViewAdapter(int code);

        //详情界面
        void showSuccessView(MeetingFourBean data);
    }

    interface Model {
        //首界面
        void getData(String seid, String uid, String catid, String page);
    }

    interface Presenter {
        //首界面
        void getDataToServer(String seid, String uid, String catid, String page);
        //详情界面
        void getCatDataToServer(String seid, String uid, String catid, String page, String year);
    }

    /**
     * Paging and detail requests made from the list adapter. getCatData takes seid, uid,
     * catid, page and year.
     */
    interface AdapterModel {
        //分页
        void getDataAdapter(String seid, String uid, String catid, String page);
        //详情界面
        void getCatData(String seid, String uid, String catid, String page, String year);
    }

    /**
     * getCatDataToServerAdapter takes the four list query fields plus year, the same fields
     * getCatData sends.
     */
    interface AdapterPresenter {
        //分页
        void getDataToServerAdapter(String seid, String uid, String catid, String page);
        //详情界面
        void getCatDataToServerAdapter(String seid, String uid, String catid, String page, String year);
    }

}
