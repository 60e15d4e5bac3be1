/*
 * Serves an adapter view by forwarding two periodical list requests to a PeriodicalAdapterModel
 * built from that view. One request carries seid, uid, catid and page, and the other also carries
 * a year.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PeriodicalContract;
import com.lorvoria.home.model.PeriodicalAdapterModel;

public class PeriodicalAdapterPresenter implements PeriodicalContract.AdapterPresenter {
    private PeriodicalContract.AdapterView mView;
    private final PeriodicalAdapterModel periodicalAdapterModel;

    public PeriodicalAdapterPresenter(PeriodicalContract.AdapterView View) {
        mView = View;
        periodicalAdapterModel = new PeriodicalAdapterModel(mView);
    }

    @Override
    public void getDataToServerAdapter(String seid, String uid, String catid, String page) {
        // Neither request shows progress, and the arguments reach the model in the order they
        // arrive.
        periodicalAdapterModel.getDataAdapter(seid, uid, catid, page);
    }

    /**
     * The extra year is forwarded after the other four arguments, in the same order.
     */
    @Override
    public void getCatDataToServerAdapter(String seid, String uid, String catid, String page, String year) {
        // This call goes to the model's getCatData, not getDataAdapter.
        periodicalAdapterModel.getCatData(seid, uid, catid, page,year);
    }
}
