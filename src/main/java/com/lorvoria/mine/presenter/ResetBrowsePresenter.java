/*
 * Passes a request to clear the user's history on to ResetBrowseModel, which reports to the view
 * directly.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.ResetBrowseContract;
import com.lorvoria.mine.model.ResetBrowseModel;

public class ResetBrowsePresenter implements ResetBrowseContract.Presenter {
    private ResetBrowseContract.View mView;

    /**
     * Typed as the concrete model and marked final, so it is created once for each presenter.
     */
    private final ResetBrowseModel resetBrowseModel;

    public ResetBrowsePresenter(ResetBrowseContract.View mView) {
        this.mView = mView;
        resetBrowseModel = new ResetBrowseModel(mView);
    }

    @Override
    public void getDataToServer(String userid) {
        // No progress is shown before this request.
        resetBrowseModel.getData(userid);
    }
}
