package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MainTagBean;

public interface MainTagContract {

    interface Model {

        /**
         * userId comes before type.
         */
        void getData(String userId, String type);
    }

    interface Presenter {

        void getDataToServer(String userId, String type);
    }

    interface View {
        void showSuccessView(MainTagBean bean);

        void showFailureView(int page);

    }
}
