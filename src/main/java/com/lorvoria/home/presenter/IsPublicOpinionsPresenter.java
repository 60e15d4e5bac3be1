/*
 * Presenter for three requests that share one IsPublicOpinionsModel built with this view. The
 * state and data loads call showSateProgress with isShow before the model call. The role request
 * goes straight to the model.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.IsPublicOpinionsContract;
import com.lorvoria.home.model.IsPublicOpinionsModel;

public class IsPublicOpinionsPresenter implements IsPublicOpinionsContract.Presenter {
    /**
     * A single model instance is shared by all three requests, and it reports to mView.
     */
    private final IsPublicOpinionsModel commentAllModel;
    private final IsPublicOpinionsContract.View mView;


    public IsPublicOpinionsPresenter(IsPublicOpinionsContract.View view) {
        this.mView = view;
        commentAllModel = new IsPublicOpinionsModel( mView);
    }

    @Override
    public void getStateToServer(String uid, boolean isShow) {
        mView.showSateProgress(isShow);
        commentAllModel.getPublicOpinionState(uid);
    }

    @Override
    public void getDataToServer(String uid,boolean isShow) {
        mView.showSateProgress(isShow);
        commentAllModel.getData(uid);
    }

    @Override
    public void getRoleToServer(String uid) {
        commentAllModel.getRole(uid);
    }
}
