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
        void showFailureViewAdapter(int position);

        //详情界面
        void showSuccessView(MeetingFourBean data);
    }

    interface Model {
        //首界面
        void getData(String clientMTId, String internetType, String listType, String catType);
    }

    interface Presenter {
        //首界面
        void getDataToServer(String clientMTId, String internetType, String listType, String catType);
        //详情界面
        void getCatDataToServer(String clientMTId, String internetType, String listType, String catType, String position);
    }

    /**
     * Paging and detail requests made from the list adapter. getCatData takes user, token,
     * content, ssid and position.
     */
    interface AdapterModel {
        //分页
        void getDataAdapter(String clientMTId, String internetType, String listType, String catType);
        //详情界面
        void getCatData(String userID, String token, String contentId, String ssid, String position);
    }

    /**
     * getCatDataToServerAdapter takes the four list query fields plus position, not the fields
     * getCatData expects.
     */
    interface AdapterPresenter {
        //分页
        void getDataToServerAdapter(String clientMTId, String internetType, String listType, String catType);
        //详情界面
        void getCatDataToServerAdapter(String clientMTId, String internetType, String listType, String catType, String position);
    }

}
