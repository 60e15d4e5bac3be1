package com.lorvoria.home.contract;

import okhttp3.ResponseBody;

/**
 * ***********************************************
 * 类的介绍:  会议签到
 * **********************************************
 */
public interface SignMeetContract {
    interface View {
        //显示加载动画
        void showProgress(boolean show);
        //成功
        void showSuccessView(ResponseBody data);
        //失败
        void showFailureView();

    }

    /**
     * The model passes userId and id to the request.
     */
    interface Model {
        //请求服务器数据提交签到信息
        void submitSignDate(String userId, String id);
    }

    /**
     * Results enter through signMeetSucceed and signMeetFailure. An OkHttp ResponseBody can be
     * read only once.
     */
    interface Presenter {
        //请求服务器数据提交签到信息
        void signMeetToServer(String userId, String id);
        //签到成功
        void signMeetSucceed(ResponseBody data);
        //签到失败
        void signMeetFailure();
    }
}
