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
    public void getDataToServer(String id, String uid, String reason, String name, String name_staff, String department_id_android) {
        // Six strings pass through in the order received: reason comes before the two names, and
        // the department id comes last.
        historicalPicModel.getData(id, uid, reason, name, name_staff,department_id_android);
    }

    @Override
    public void getHistorcalDownFileNumToServer(String uid, String position) {
        // position is a String here.
        historicalPicModel.getHistorcalDownFileNum(uid,position);
    }


}
