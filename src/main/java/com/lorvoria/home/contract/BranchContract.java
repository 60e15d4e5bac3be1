/*
 * Branch requests (list, group, upload, delete and personal list) split into Model, Presenter and
 * View interfaces. Each Presenter method repeats its Model method's arguments, and upload and
 * delete add an isShowPrrogress flag. Results reach the View as a BranchBean, a GroupBean or a
 * String.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.entity.GroupBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface BranchContract {

    interface Model {

        void getData(String userId, String state, String page);

        /**
         * Uploads take a List of Strings plus a map from String keys to OkHttp MultipartBody.Part
         * values.
         */
        void sebmitData(List<String> sourse, Map<String, MultipartBody.Part> param);

        void getGroupData(String userId);

        /**
         * Deletion takes id before uid.
         */
        void deleteData(String id, String uid);

        void getMyListData(String userId, String page);
    }

    interface Presenter {

        void getDataToServer(String userId, String state, String page);

        void sebmitDataToSeaver(List<String> sourse, Map<String, MultipartBody.Part> param, boolean isShowPrrogress);

        void getGroupToSearver(String userId);

        void deleteDataToSeaver(String id, String uid, boolean isShowPrrogress);

        /**
         * page is passed on as it stands, after userId.
         */
        void getMyListDataToSeaver(String userId, String page);
    }

    interface View {
        void showListDataSuccessView(BranchBean bean);

        /**
         * Takes an int failure code, while the requests take page as a String.
         */
        void showFailureView(int code);

        void showGroupSuccessView(GroupBean bean);

        void showShareSuccessView(String succ);

        void showFileProgress(boolean isShowPrrogress);
    }
}
