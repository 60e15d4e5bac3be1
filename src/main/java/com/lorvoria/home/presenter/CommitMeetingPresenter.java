/*
 * Loads and submits meeting data through CommitMeetingModel, which shares the view and reports to
 * it. Loading calls showGetProgress, and submitting calls showProgress, each with isShow and
 * before the model call.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.CommitMeetingContract;
import com.lorvoria.home.model.CommitMeetingModel;

public class CommitMeetingPresenter implements CommitMeetingContract.Presenter {

    private CommitMeetingContract.View view;
    private CommitMeetingContract.Model model;

    public CommitMeetingPresenter(CommitMeetingContract.View view) {
        this.view = view;
        model = new CommitMeetingModel(view);
    }

    @Override
    public void getDataToServer(String uid, String tid, String hzid, String subuid, boolean isShow) {
        view.showGetProgress(isShow);
        model.getData(uid, tid,
                hzid, subuid);

    }

    @Override
    public void commitDataToServer(String json, String tid, String uid, String subuid, String hzid, boolean isShow) {
        view.showProgress(isShow);
        // The order is json, tid, uid, subuid, hzid, which differs from getData's uid, tid, hzid,
        // subuid. Each call must follow its own model method's order.
        model.commitData(json, tid, uid, subuid,
                hzid);
    }
}
