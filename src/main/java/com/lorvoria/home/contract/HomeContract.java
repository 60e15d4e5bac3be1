/*
 * Defines Model, Presenter and View interfaces for a no-argument version request whose result
 * reaches the View as a VersionEntity.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.VersionEntity;

public interface HomeContract {

    interface Model {

        void version();
    }

    interface Presenter {

        void versionToServer();
    }

    interface View {
        void showProgress(boolean isShowProgress);

        void showSuccessView(VersionEntity entity);

        void showFailureView();
   }
}
