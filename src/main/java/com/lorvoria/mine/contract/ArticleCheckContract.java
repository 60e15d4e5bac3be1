/*
 * Declares Presenter, Model and View roles for loading a list of ArticleCheckBean items and for
 * submitting string parameters with a status. The Presenter methods add an isShowProgress flag
 * that the Model lacks. The View has separate callbacks for load results, for commit results
 * carrying a message, and for progress.
 */
package com.lorvoria.mine.contract;

import com.lorvoria.mine.entity.ArticleCheckBean;

import java.util.List;
import java.util.Map;

public interface ArticleCheckContract {
    interface Presenter {
        void getDataToServer(String userId, String seid, String type, boolean isShowProgress);
        /**
         * The status comes last here, after isShowProgress, unlike in getDataToServer.
         */
        void commitDataToServer(Map<String,String> params, boolean isShowProgress, String status);
    }

    interface Model {
        void getData(String userId, String seid, String type);
        void commitData(Map<String, String> params, String status);
    }

    interface View {
        void showSuccessView(List<ArticleCheckBean> beans);
        void showFailureView();
        void showProgress(boolean isShow);
        void showCommitSuccess(String message);
        void showCommitFail(String message);
    }
}
