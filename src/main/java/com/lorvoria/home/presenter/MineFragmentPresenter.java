/*
 * Loads data for a uid and sends an exit request through a MineFragmentModel built from the same
 * view, setting the view's progress before each call.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MineFragmentContract;
import com.lorvoria.home.model.MineFragmentModel;

public class MineFragmentPresenter implements MineFragmentContract.Presenter{

    private MineFragmentContract.View view;
    private MineFragmentContract.Model model;

    public MineFragmentPresenter(MineFragmentContract.View view) {
        this.view = view;
        model = new MineFragmentModel(view);
    }

    @Override
    public void getDataToServer(String uid, boolean showProgress) {
        view.showProgress(showProgress);
        // Both requests go to the same model instance.
        model.getData(uid);
    }

    @Override
    public void setAppExitToServer(String uid, boolean showProgress) {
        view.showProgress(showProgress);
        // The exit call uses the same showProgress indicator as the data load, so both drive one
        // progress state on the view.
        model.setAppExit(uid);
    }
}
