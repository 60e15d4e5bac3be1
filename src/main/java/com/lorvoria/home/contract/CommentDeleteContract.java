/*
 * Defines Model, Presenter and View interfaces for deleting a comment by its id.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.CommentDetailBean;

import java.util.List;

public interface CommentDeleteContract {

    interface Model {

        void getDeleteData(String id, int position,List<CommentDetailBean.DataBean> data);
    }

    interface Presenter {

        void getDeleteDataToServer(String id, int position,List<CommentDetailBean.DataBean> data);
    }

    interface View {
        /**
         * The success callback gets a position and a List of CommentDetailBean.DataBean, matching
         * the delete call's types, next to the success String.
         */
        void showDeleteSuccessView(String success, int position,List<CommentDetailBean.DataBean> data);

        void showDeleteFailureView(int code);
    }
}
