/*
 * Declares roles for loading one ArticleDetailBean by user id and article id. The Presenter adds a
 * progress flag that the Model lacks.
 */
package com.lorvoria.mine.contract;

import com.lorvoria.mine.entity.ArticleDetailBean;

public interface ArticleDetaileContract {
    interface Presenter {
        void getDataToServer(String userId, String articleId, boolean isShowProgress);
    }

    interface Model {
        void getData(String userId, String articleId);
    }

    interface View {
        void showSuccessView(ArticleDetailBean bean);
        void showFailureView();
        void showProgress(boolean isShow);
    }
}
