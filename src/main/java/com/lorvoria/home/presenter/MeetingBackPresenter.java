/*
 * Drives two requests on one view, a data load and a delete. Each first sets a progress indicator
 * on the view and then starts the model call.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MeetingBackContract;
import com.lorvoria.home.model.MeetingBackModel;

public class MeetingBackPresenter implements MeetingBackContract.Presenter {

    private MeetingBackContract.View view;
    private MeetingBackContract.Model model;

    public MeetingBackPresenter(MeetingBackContract.View view) {
        this.view = view;
        model = new MeetingBackModel(view);
    }

    @Override
    public void getDataToServer(String uid, String tid, boolean showProgress) {
        // Progress is set before the model call, so the indicator is already in its state when the
        // request begins.
        view.showProgress(showProgress);
        model.getData(uid, tid);
    }

    @Override
    public void deleteToServer(String id, int position, String tid, boolean showDeleteProgress) {
        view.showDeleteProgress(showDeleteProgress);
        // The position travels with id and tid to the model, and the presenter never checks it
        // against any range.
        model.delete(id, position, tid);
    }
}
