/*
 * Interfaces for an ExponentBean request by uid and seid and a vote-number request by uid and
 * wjid.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.ExponentBean;

public interface ExponentContract {

    interface Model {

        void getData(String uid, String seid);

        /**
         * uid comes before wjid.
         */
        void getVoteNumber(String uid, String wjid);
    }

    interface Presenter {

        void getDataToServer(String uid, String seid);

        void getVoteNumberToServer(String uid, String wjid);
    }

    interface View {
        void showSuccessView(ExponentBean bean);

        void showFailureView(int code);

        /**
         * The vote callback takes no arguments.
         */
        void showVoteSuccceView();

    }
}
