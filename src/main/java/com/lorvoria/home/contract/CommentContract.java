package com.lorvoria.home.contract;

import com.lorvoria.home.entity.CommentWebBean;

public interface CommentContract {

    interface Model {

        /**
         * Page is a String here, but showFailureView reports an int code.
         */
        void getData(String shfwId,String page);
    }


    interface Presenter {

        void getDataToServer(String shfwId,String page);
    }

    interface View {
        void showSuccessView(CommentWebBean bean);

        void showFailureView(int code);
    }
}
