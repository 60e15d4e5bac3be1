/*
 * Defines Model, Presenter and View interfaces for a request by userId whose success delivers a
 * List of NewsCenterBean.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.NewsCenterBean;

import java.util.List;

public interface NewsCenterContract {

    interface Model {

        void getData(String userId);
    }

    interface Presenter {

        void getDataToServer(String userId, boolean isShowPrrogress);
    }

    interface View {
        void showSuccessView(List<NewsCenterBean> beans);

        /**
         * Failure takes no arguments.
         */
        void showFailureView();

        void showProgress(boolean isShowPrrogress);

    }
}
