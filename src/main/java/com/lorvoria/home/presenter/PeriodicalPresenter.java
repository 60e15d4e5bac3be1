/*
 * Forwards periodical list requests for seid, uid, catid and page to a PeriodicalModel built from
 * the same view.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PeriodicalContract;
import com.lorvoria.home.model.PeriodicalModel;

public class PeriodicalPresenter implements PeriodicalContract.Presenter {

    private PeriodicalContract.View mView;
    private final PeriodicalModel periodicalModel;

    public PeriodicalPresenter(PeriodicalContract.View View) {
        mView = View;
        periodicalModel = new PeriodicalModel(mView);
    }

    @Override
    public void getDataToServer(String seid, String uid, String catid, String page) {
        // The arguments keep their order and stay strings. Page numbering and ids are not checked
        // here.
        periodicalModel.getData(seid, uid, catid, page);
    }

    @Override
    public void getCatDataToServer(String seid, String uid, String catid, String page, String year) {

    }

}
