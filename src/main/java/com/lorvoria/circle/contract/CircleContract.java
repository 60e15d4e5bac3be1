/*
 * Declares the view, model and presenter interfaces for the circle feed. Each of the six server
 * requests has a method on Model and a …ToServer entry on Presenter. Each also has a
 * …Succeed/…Failure pair on Presenter and a …SuccessView/…FailureView pair on View, so every
 * request reports its outcome through its own callbacks.
 */
package com.lorvoria.circle.contract;

import android.app.Activity;

import com.lorvoria.circle.entity.CircleMsgBean;

import java.util.List;

import okhttp3.ResponseBody;

/** The circle feed: list, my posts, publish, like, comment and delete a post. */
public interface CircleContract {

    /**
     * Callbacks the screen implements. The feed and my-posts results arrive as a parsed
     * CircleMsgBean. Publish, like, comment and delete hand over the raw ResponseBody, which the
     * screen reads itself.
     */
    interface View {

        void showProgress(boolean show);

        void showSuccessView(CircleMsgBean bean);

        void showFailureView();

        void getMyCircleListSuccessView(CircleMsgBean bean);

        void getMyCircleListFailureView();

        void uploadCircleSuccessView(ResponseBody result);

        void uploadCircleFailureView();

        void setCircleZanSuccessView(ResponseBody result);

        void setCircleZanFailureView();

        void commentCircleSuccessView(ResponseBody result);

        void commentCircleFailureView();

        void deleteCircleMsgSuccessView(ResponseBody result);

        void deleteCircleMsgFailureView();
    }

    /**
     * One method per server request. None returns a value, so every result must come back through
     * a callback.
     */
    interface Model {

        void getCircleList(String uid, String page);

        void getMyCircleList(String uid, String page);

        void setCircleZan(String uid, String issuer_id, String realname);

        /**
         * Publishing is the only request that needs an Activity, and the only one that takes a
         * list of pictures.
         */
        void uploadCircle(Activity activity, String uid, String title, String type, String target, List<String> pic_list);

        void commentCircle(String uid, String uid2, String realname, String realname2, String word, String issuer_id);

        void deleteCircleMsg(String circle_id);
    }

    /**
     * …ToServer starts a request, and …Succeed or …Failure receives its outcome. Some parameter
     * names differ from Model's (text vs title, schedule_id vs target, listImg vs pic_list), but
     * the order and types line up one to one.
     */
    interface Presenter {

        void circleListToServer(String id, String page);

        void circleListSucceed(CircleMsgBean data);

        void circleListFailure();

        void getMyCircleListToServer(String uid, String page);

        void getMyCircleListSucceed(CircleMsgBean data);

        void getMyCircleListFailure();

        void uploadCircleToServer(Activity activity, String uid, String text, String type, String schedule_id, List<String> listImg);

        void uploadCircleSucceed(ResponseBody strJson);

        void uploadCircleFailure();

        void setCircleZanToServer(String uid, String issuer_id, String realname);

        void setCircleZanSucceed(ResponseBody strJson);

        void setCircleZanFailure();

        void commentCircleToServer(String uid, String uid2, String realname, String realname2, String word, String issuer_id);

        void commentCircleSucceed(ResponseBody strJson);

        void commentCircleFailure();

        void deleteCircleMsgToServer(String id);

        void deleteCircleMsgSucceed(ResponseBody strJson);

        void deleteCircleMsgFailure();
    }
}
