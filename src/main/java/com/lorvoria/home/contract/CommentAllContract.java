package com.lorvoria.home.contract;

import com.lorvoria.home.entity.CommentDetailBean;

public interface CommentAllContract {

    interface ModelAll {

        /**
         * Here page is an int, while CommentContract takes page as a String.
         */
        void getDataAll(String id, int page);
    }

    interface PresenterAll {

        void getDataToServerAll(String id, int page);
    }

    interface ViewAll {
        /**
         * The total count comes separately from the bean.
         */
        void showSuccessViewAll(CommentDetailBean bean, int total);

        void showFailureViewAll(int page);

    }
}
