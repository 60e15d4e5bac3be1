/*
 * Interfaces for a page-data request by seid and uid and a banner-click request by userId and
 * hdqid.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.HomeFragmentBean;

public interface HomeFragmentContract {

    interface Model {

        void getData(String seid, String uid);

        void getBannerClick(String userId,String hdqid);
    }

    interface Presenter {

        void getDataToServer(boolean isShowProgress, String seid, String uid);

        void  getBannerClickToServer(String userId,String hdqid);
    }

    interface View {
        /**
         * Success gets a HomeFragmentBean.ListBean and a String sId.
         */
        void showSuccessView(HomeFragmentBean.ListBean beans, String sId);

        void showFailureView();

        void showProgress(boolean isShowProgress);

    }
}
