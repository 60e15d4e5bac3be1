/*
 * Declares the view, model and presenter interfaces for circle notifications. There are three
 * requests: the unread count, the notification list, and a MainTagBean fetched by uid and seid.
 * Each has a request method on Model and Presenter, plus a success/failure pair on Presenter and
 * on View.
 */
package com.lorvoria.circle.contract;

import com.lorvoria.circle.entity.CircleMessageCountBean;
import com.lorvoria.circle.entity.CircleMessageListBean;
import com.lorvoria.home.entity.MainTagBean;

/** Circle notifications: their unread count and list, plus the module counts (getMainTagData). */
public interface CircleMessageContract {

    interface View {

        void showProgress(boolean show);

        void getCircleMessageCountSuccessView(CircleMessageCountBean bean);

        void getCircleMessageCountFailureView();

        void getCircleMessageListSuccessView(CircleMessageListBean bean);

        void getCircleMessageListFailureView();

        /**
         * Receives the MainTagBean result of getDataToServer. It is named unlike the other
         * callbacks and pairs with Presenter.showSuccessView.
         */
        void getShowSuccessView(MainTagBean bean);

        void getShowFailureView();
    }

    interface Model {

        void getCircleMessageCount(String uid);

        void getCircleMessageList(String uid);

        /**
         * The only request here that takes a second id, seid, besides uid.
         */
        void getData(String uid, String seid);
    }

    interface Presenter {

        void circleMessageCountToServer(String uid);

        void circleMessageCountSucceed(CircleMessageCountBean data);

        void circleMessageCountFailure();

        void circleMessageListToServer(String uid);

        void circleMessageListSucceed(CircleMessageListBean data);

        void circleMessageListFailure();

        void getDataToServer(String uid, String seid);

        void showSuccessView(MainTagBean dataBean);

        void showFailureView();
    }
}
