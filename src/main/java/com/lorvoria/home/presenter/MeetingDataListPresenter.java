/*
 * Forwards a paged meeting list request to a MeetingDataListModel built from the same view.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MeetingDataListContract;
import com.lorvoria.home.model.MeetingDataListModel;

public class MeetingDataListPresenter implements MeetingDataListContract.Presenter {


    private MeetingDataListContract.View view;
    private MeetingDataListContract.Model model;

    public MeetingDataListPresenter(MeetingDataListContract.View view) {
        this.view = view;
        model = new MeetingDataListModel(view);

    }

    @Override
    public void getMeetingDataList(String type, String uid, String page) {
        // type, uid and page are strings passed through in that order, and page is not parsed or
        // checked here.
        model.getMeetingListData(type, uid, page);
    }
}
