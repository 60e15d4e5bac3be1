/*
 * NearbyBean request sent as a String-to-String map, split into Model, Presenter and View.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.NearbyBean;

import java.util.Map;

public interface NearbyContract {

    interface Model {

        void getNearbyData(Map<String,String > map);
    }

    interface Presenter {

        /**
         * Takes the same map, then isShowPrrogress.
         */
        void getNearbyDataToServer(Map<String,String > map, boolean isShowPrrogress);
    }

    interface View {

        void showSuccessView(NearbyBean bean);

        void showFailureView();

        void showProgress(boolean isShowPrrogress);

    }
}
