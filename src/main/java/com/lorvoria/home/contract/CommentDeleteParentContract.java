/*
 * Interfaces for deleting an entry by id, carrying an int position and a List of
 * CommentWebBean.DataBean.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.CommentWebBean;

import java.util.List;

public interface CommentDeleteParentContract {

    interface Model {

        void getDeleteData(String id, int position, List<CommentWebBean.DataBean> data);
    }

    interface Presenter {

        void getDeleteDataToServer(String id, int position, List<CommentWebBean.DataBean> data);
    }

    interface View {
        /**
         * Takes a position and a list of the same types as the delete call, plus a success String.
         */
        void showDeleteSuccessView(String success, int position, List<CommentWebBean.DataBean> data);

        void showDeleteFailureView(int code);
    }
}
