package com.lorvoria.home.contract;

import android.content.Context;

import com.lorvoria.home.entity.BranchBean;

public interface BranchDetailsContract {

    interface Model {

        void getDetailsData(String uid, String id);

        /**
         * Needs an Android Context along with url, target path and fileName.
         */
        void getDownLoadFile(Context context, String url, String path, String fileName);

        /**
         * The three Strings go in the order uid, id, type.
         */
        void setLike(String uid, String id, String type);
    }

    interface Presenter {

        void getDetailsDataToServer(String uid, String id);

        void getDownLoadFile(Context context, String url, String path, String fileName, boolean isShowPrrogress);

        void setLikeToServer(String uid, String id, String type);
    }

    interface View {

        void showListDataSuccessView(BranchBean bean);

        /**
         * A download result reports the path and the file name, and a failure reports a String.
         */
        void showDownLoadSuccessView(String path, String fileName);

        void showDownLoadFailView(String fail);

        void showLikeSuccess(String success);
    }
}
