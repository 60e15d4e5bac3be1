package com.lorvoria.home.contract;

import com.lorvoria.home.entity.DiscussBean;

public interface DiscussContract {

    interface Model {

        /**
         * All four arguments are Strings, page included, and failure reports an int.
         */
        void getData(String id, String page,String flag,String userId);
    }

    interface Presenter {

        void getDataToServer(String id, String page,String flag,String userId);
    }

    interface View {
        void showSuccessView(DiscussBean bean);

        void showFailureView(int page);
    }
}
