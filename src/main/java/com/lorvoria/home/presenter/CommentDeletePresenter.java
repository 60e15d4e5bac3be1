/*
 * Passes a comment delete request to CommentDeleteModel. The model is built with the same view and
 * reports results to it directly.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.CommentDeleteContract;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.home.model.CommentDeleteModel;

import java.util.List;

public class CommentDeletePresenter implements CommentDeleteContract.Presenter {
    private CommentDeleteContract.View mView;
    private final CommentDeleteModel commentDeleteModel;

    public CommentDeletePresenter(CommentDeleteContract.View view) {

        this.mView = view;
        commentDeleteModel = new CommentDeleteModel(this. mView);
    }

    @Override
    public void getDeleteDataToServer(String id, int position, List<CommentDetailBean.DataBean> dataBeans) {

        // The caller's list of CommentDetailBean.DataBean is passed by reference with no copy,
        // together with the id and position, so changes the model makes to it are visible to the
        // caller.
        commentDeleteModel.getDeleteData(id, position,dataBeans);
    }
}
