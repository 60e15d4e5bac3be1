package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.SwitchGroupSelfContract;
import com.lorvoria.home.model.SwitchGroupSelfModel;

/**
 * 切换组内部
 */

public class SwitchGroupSelfPresenter implements SwitchGroupSelfContract.Presenter{
    private SwitchGroupSelfModel switchGroupSelfModel;


    /**
     * homeId is fixed at construction. Fetching for another home needs a new presenter.
     */
    public SwitchGroupSelfPresenter(SwitchGroupSelfContract.View view, String homeId) {
        this.switchGroupSelfModel = new SwitchGroupSelfModel(view,homeId);
    }

    @Override
    public void getDataFromServer() {
        switchGroupSelfModel.getData();
    }
}
