package com.lorvoria.home.contract;

import com.lorvoria.home.entity.ExponentBean;

public interface ExponentContract {

    interface Model {

        void getData(String page, String userId);

        /**
         * zcId comes before id.
         */
        void getVoteNumber(String zcId, String id);
    }

    interface Presenter {

        void getDataToServer(String page, String userId);

        void getVoteNumberToServer(String zcId, String id);
    }

    interface View {
        void showSuccessView(ExponentBean bean);

        void showFailureView(int page);

        /**
         * Success of the vote carries no data.
         */
        void showVoteSuccceView();

    }
}
