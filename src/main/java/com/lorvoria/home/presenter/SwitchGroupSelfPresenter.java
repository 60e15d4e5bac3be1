package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.SwitchGroupSelfContract;
import com.lorvoria.home.model.SwitchGroupSelfModel;

/**
 * 切换组内部
 */

public class SwitchGroupSelfPresenter implements SwitchGroupSelfContract.Presenter{
    private SwitchGroupSelfModel switchGroupSelfModel;


    /**
     * uid is fixed at construction. Fetching for another user needs a new presenter.
     */
    public SwitchGroupSelfPresenter(SwitchGroupSelfContract.View view, String uid) {
        this.switchGroupSelfModel = new SwitchGroupSelfModel(view,uid);
    }

    @Override
    public void getDataFromServer() {
        switchGroupSelfModel.getData();
    }
}
