/*
 * Routes group-switching requests to a SwitchGroupModel created with the view, and keeps no view
 * reference of its own. One call loads the group data. The other two report a home click for a uid
 * and a group-switch click for a uid and seid.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.SwitchGroupContract;
import com.lorvoria.home.model.SwitchGroupModel;

/**
 * 切换组
 */

public class SwitchGroupPresenter implements SwitchGroupContract.Presenter{
    private SwitchGroupModel switchGroupModel;


    public SwitchGroupPresenter(SwitchGroupContract.View view) {
        this.switchGroupModel = new SwitchGroupModel(view);
    }

    @Override
    public void getDataFromServer() {
        switchGroupModel.getData();
    }

    @Override
    public void getHomeClickNumToServer(String uid) {
        switchGroupModel.getHomeClickNum(uid);
    }

    @Override
    public void getSwitchGroupClickToServer(String uid, String seid) {
        switchGroupModel.getSwitchGroupClick(uid,seid);
    }

}
