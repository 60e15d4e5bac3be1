package com.lorvoria.login.presenter;

import com.lorvoria.login.contract.PartyContract;
import com.lorvoria.login.model.PartyModel;

public class PartyPresenter implements PartyContract.Presenter {

    private PartyContract.View mView;
    private final PartyModel partyModel;

    /**
     * Forwards user name and real name to a model that reports to the view directly.
     */
    public PartyPresenter(PartyContract.View mView) {
        this.mView = mView;
        partyModel = new PartyModel(mView);
    }

    @Override
    public void getDataToServer(String username,String realname) {
        partyModel.getData(username, realname);
    }
}
