package com.lorvoria.mine.contract;

import com.lorvoria.mine.entity.ReadHistoryBean;

public interface ReadHistoryContract {
    interface Presenter {
        /**
         * type and page travel as strings and reach the Model unchanged.
         */
        void getDataToServer(String userId, String type, String page, boolean isShowProgress);
    }

    interface Model {
        void getData(String userId, String type, String page);
    }

    interface View {
        void showSuccessView(ReadHistoryBean bean);
        void showFailureView();
        void showProgress(boolean isShow);
    }
}
