/*
 * Defines Model, Presenter and View interfaces for three requests, each keyed by a single userId
 * String.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.MineBean;

public interface IsPublicOpinionsContract {

    interface Model {

        void getData(String userId);

        void getRole(String userId);

        void getPublicOpinionState(String userId);
    }

    interface Presenter {

        void getDataToServer(String userId, boolean isShowProgress);

        /**
         * The one Presenter call with no progress flag.
         */
        void getRoleToServer(String userId);

        void getStateToServer(String userId, boolean isShowProgress);
    }

    interface View {
        void showSuccessView(MineBean bean);

        void showFailureViewAll(int code);

        /**
         * Overloads showSuccessView: this form takes two Strings, value and tag, while the other
         * takes a MineBean.
         */
        void showSuccessView(String value, String tag);

        void showSateProgress(boolean isShowProgress);

    }
}
