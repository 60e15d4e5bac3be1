package com.lorvoria.home.contract;

import com.lorvoria.home.entity.CommentDetailBean;

public interface CommentAllContract {

    interface ModelAll {

        /**
         * Here position is an int, the list position that comes back with the result.
         */
        void getDataAll(String pid, int position);
    }

    interface PresenterAll {

        void getDataToServerAll(String pid, int position);
    }

    interface ViewAll {
        /**
         * The position given to getDataAll comes back next to the bean.
         */
        void showSuccessViewAll(CommentDetailBean bean, int position);

        void showFailureViewAll(int code);

    }
}
