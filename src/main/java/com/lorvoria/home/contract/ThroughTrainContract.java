/*
 * Declares MVP roles for a cadre-train screen: a paged list by uid and page, a detail request by
 * uid and id, and a multipart submission combining file paths with a map of named OkHttp
 * MultipartBody parts.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.TrainBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * ***********************************************
 * 类的介绍:  干部列车
 * **********************************************
 */
public interface ThroughTrainContract {
    interface View {
        //获取干部列车列表数据
        void showListDataSuccessView(TrainBean dataBean);

        //列表请求失败
        void showFailureView(int code);

        //分享文件成功
        void showShareSuccessView(String msg);

        /**
         * Only sebmitDataToSeaver takes a show flag, so this is the one progress callback paired
         * with a presenter argument.
         */
        void showFileProgress(boolean show);
    }

    interface Model {
        //获取服务器干部列车列表数据
        void getMyListData(String uid, String page);

        //获取列车详情
        void getDetailsData(String uid, String id);

        //提交系信息
        void sebmitData(List<String> apkPathList, Map<String, MultipartBody.Part> partMap);

    }

    /**
     * The View declares no callback typed for detail results; list results are typed as TrainBean
     * and submission success as a String message.
     */
    interface Presenter {
        //获取服务器干部列车列表数据
        void getMyListDataToSeaver(String uid, String page);

        //获取列车详情
        void getDetailsDataToSeaver(String uid, String id);

        //提交系信息
        void sebmitDataToSeaver(List<String> apkPathList, Map<String, MultipartBody.Part> partMap,boolean show);

    }
}
