/*
 * Updates a user's birth date or location through the model after turning on the view's progress
 * display. Both updates use the same progress call, and the model reports back to the view
 * directly.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.BirthContract;
import com.lorvoria.mine.model.BirthModel;

public class BirthPresenter implements BirthContract.Presenter {
    private BirthContract.Model model;
    private BirthContract.View view;

    public BirthPresenter(BirthContract.View view) {
        this.view = view;
        model = new BirthModel(view);
    }

    @Override
    public void updateDataToServer(String id, String birth, boolean isRefresh) {
        view.updateProgress(isRefresh);
        model.update(id, birth);
    }

    @Override
    public void updateLocationDataToServer(String userId, String location, final boolean isRefresh) {
        // This is the same progress call as the birth update, so the view sees no difference
        // between the two requests until the model answers.
        view.updateProgress(isRefresh);
        model.updateLocationDataToServer(userId, location);
    }
}
