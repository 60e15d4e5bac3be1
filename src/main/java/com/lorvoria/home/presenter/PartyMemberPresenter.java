/*
 * Groups five requests on one view, all through a PartyMemberInformationModel built from that
 * view: a map-based data load, a file download, a group join, a year list and tab data. The
 * download, join and tab calls first set the view's progress with showGetProgress, while the data
 * load and year calls do not.
 */
package com.lorvoria.home.presenter;

import android.content.Context;

import com.lorvoria.home.contract.PartyMemberInformationContract;
import com.lorvoria.home.model.PartyMemberInformationModel;

import java.util.Map;

public class PartyMemberPresenter implements PartyMemberInformationContract.Presenter {

    private PartyMemberInformationContract.View view;
    private PartyMemberInformationContract.Model model;

    public PartyMemberPresenter(PartyMemberInformationContract.View view) {
        this.view = view;
        model = new PartyMemberInformationModel(view);
    }

    @Override
    public void getDataToServer(Map<String, String> map) {
        model.getData(map);
    }


    @Override
    public void getDownLoadFile(Context context, String url, String path, String fileName, boolean showProgress) {
        // Progress is set before the download starts, so the view shows the state while the model
        // works.
        view.showGetProgress(showProgress);
        model.getDownLoadFile(context, url, path, fileName);
    }

    @Override
    public void getJoinGroup(boolean showProgress, String op, String groupId, String username) {
        view.showGetProgress(showProgress);
        // showProgress comes first in this signature but only affects the view. op, groupId and
        // username go to the model.
        model.getJoinGroup(op, groupId, username);
    }
    @Override
    public void getYearToServer() {
        model.getYear();
    }
    @Override
    public void getTabDataToServer(String type,boolean showProgress) {
        view.showGetProgress(showProgress);
        model.getTabData(type);
    }
}
