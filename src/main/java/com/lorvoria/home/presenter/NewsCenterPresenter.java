/*
 * Shows progress and requests data for a uid through a NewsCenterModel.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.NewsCenterContract;
import com.lorvoria.home.model.NewsCenterModel;

public class NewsCenterPresenter implements NewsCenterContract.Presenter{

    private NewsCenterContract.View view;
    private NewsCenterContract.Model model;

    public NewsCenterPresenter(NewsCenterContract.View view) {
        this.view = view;
        // Passing this from the constructor gives the model a reference back to the presenter as
        // well as the view. The view field is already set by this point.
        model = new NewsCenterModel(view,this);
    }

    @Override
    public void getDataToServer(String uid, boolean showProgress) {
        view.showProgress(showProgress);
        model.getData(uid);
    }
}
