/*
 * Shows or hides progress on the view, then asks a MeetingModel built from the same view for
 * meeting data by uid and id.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MeetingContract;
import com.lorvoria.home.model.MeetingModel;

public class MeetingPresenter implements MeetingContract.Presenter {

    private MeetingContract.View view;
    private MeetingContract.Model model;

    public MeetingPresenter(MeetingContract.View view) {
        this.view = view;
        model = new MeetingModel(view);
    }

    @Override
    public void getDataToServer(String uid, String id, boolean showProgress) {
        view.showProgress(showProgress);
        // The presenter does not reset the progress itself after this call.
        model.getMeetingData(uid, id);
    }

}
