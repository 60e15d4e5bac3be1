/*
 * Passes a comment delete request to CommentDeleteParentModel. The model is built with the same
 * view, so it reports results to that view without going through this presenter.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.CommentDeleteParentContract;
import com.lorvoria.home.entity.CommentWebBean;
import com.lorvoria.home.model.CommentDeleteParentModel;

import java.util.List;

public class CommentDeleteParentPresenter implements CommentDeleteParentContract.Presenter {
    private CommentDeleteParentContract.View mView;
    private final CommentDeleteParentModel commentDeleteModel;

    public CommentDeleteParentPresenter(CommentDeleteParentContract.View view) {

        this.mView = view;
        commentDeleteModel = new CommentDeleteParentModel(this. mView);
    }

    @Override
    public void getDeleteDataToServer(String id, int position, List<CommentWebBean.DataBean> dataBeans) {

        // Only the reference to the caller's list is passed, with no copy made, so any change the
        // model makes to that list is seen by the caller. The position goes along with the id.
        commentDeleteModel.getDeleteData(id, position,dataBeans);
    }
}
