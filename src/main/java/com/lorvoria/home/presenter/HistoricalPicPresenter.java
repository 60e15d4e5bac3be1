package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.HistoricalPicContract;
import com.lorvoria.home.model.HistoricalPicModel;

public class HistoricalPicPresenter implements HistoricalPicContract.Presenter {
    private HistoricalPicContract.View mView;
    private final HistoricalPicModel historicalPicModel;
 

    public HistoricalPicPresenter(HistoricalPicContract.View mView) {

        this.mView = mView;
        historicalPicModel = new HistoricalPicModel(this. mView);
    }

    @Override
    public void getDataToServer(String uid, String title, String type, String page, String state, String seid) {
        // Six strings pass through in the order received: uid, title, type, page, state, and
        // seid last.
        historicalPicModel.getData(uid, title, type, page, state,seid);
    }

    @Override
    public void getHistorcalDownFileNumToServer(String uid, String wjid) {
        // wjid is a String here.
        historicalPicModel.getHistorcalDownFileNum(uid,wjid);
    }


}
