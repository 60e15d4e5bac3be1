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
    public void getDataToServer(String str_username_android, String uid, String str_submit_url, String post, boolean isShow) {
        // Loading and committing use two separate progress methods, so each can be shown or hidden
        // on its own before its request starts.
        view.showGetProgress(isShow);
        model.getData(str_username_android, uid,
                str_submit_url, post);

    }

    @Override
    public void commitDataToServer(String title, String post, String content, String category_id, String output, boolean isShow) {
        view.showProgress(isShow);
        model.commitData(title, post, content, category_id,
                output);
    }
}
