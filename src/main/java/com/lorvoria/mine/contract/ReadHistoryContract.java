package com.lorvoria.mine.contract;

import com.lorvoria.mine.entity.ReadHistoryBean;

public interface ReadHistoryContract {
    interface Presenter {
        /**
         * page and limit travel as strings and reach the Model unchanged.
         */
        void getDataToServer(String userId, String page, String limit, boolean isShowProgress);
    }

    interface Model {
        void getData(String userId, String page, String limit);
    }

    interface View {
        void showSuccessView(ReadHistoryBean bean);
        void showFailureView();
        void showProgress(boolean isShow);
    }
}
