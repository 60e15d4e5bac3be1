/*
 * Fetches notice tab data and notice pages through a NoticModel built from the same view. The
 * presenter does no progress handling.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.NoticContract;
import com.lorvoria.home.model.NoticModel;

public class NoticPresenter implements NoticContract.Presenter {

    private NoticContract.View view;
    private NoticContract.Model model;

    public NoticPresenter(NoticContract.View view) {
        this.view = view;
        model = new NoticModel(view);
    }

    @Override
    public void getNoticeDataToServer(String uid, String catid, String seid, String page) {
        // uid, catid, seid and page reach the model in that same order, all as strings.
        model.getNoticeData(uid,catid,seid, page);
    }

    @Override
    public void getNoticeTabDataToServer(String uid, String seid) {
        // The tab request needs only uid and seid.
        model.getNoticeTabData(uid,seid);
    }


}
