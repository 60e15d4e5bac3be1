package com.lorvoria.home.contract;

import com.lorvoria.home.entity.HomeFragmentBean;

public interface HomeFragmentContract {

    interface Model {

        void getData(String userId, String module);

        void getBannerClick(String userId,String sId);
    }

    interface Presenter {

        /**
         * isShowProgress comes first here, and getBannerClickToServer takes no flag.
         */
        void getDataToServer(boolean isShowProgress, String userId, String module);

        void  getBannerClickToServer(String userId,String sId);
    }

    interface View {
        /**
         * Success gets a ListBean together with the sId String.
         */
        void showSuccessView(HomeFragmentBean.ListBean beans, String sId);

        void showFailureView();

        void showProgress(boolean isShowProgress);

    }
}
