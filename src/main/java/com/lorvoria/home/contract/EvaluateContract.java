/*
 * A no-argument request yielding an EvaluateBean, split into Model, Presenter and View; its
 * failure callback carries no code.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.EvaluateBean;

public interface EvaluateContract {

    interface Model {

        void getData();
    }

    interface Presenter {

        void getDataToServer();
    }

    interface View {
        void showSuccessView(EvaluateBean bean);

        void showFailureView();

    }
}
