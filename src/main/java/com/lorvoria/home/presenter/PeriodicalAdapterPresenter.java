package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PeriodicalContract;
import com.lorvoria.home.model.PeriodicalAdapterModel;

/**
 * Serves the adapter-side view of the periodical contract, separately from PeriodicalPresenter.
 */
public class PeriodicalAdapterPresenter implements PeriodicalContract.AdapterPresenter {
    private PeriodicalContract.AdapterView mView;
    private final PeriodicalAdapterModel periodicalAdapterModel;

    public PeriodicalAdapterPresenter(PeriodicalContract.AdapterView View) {
        mView = View;
        periodicalAdapterModel = new PeriodicalAdapterModel(mView);
    }

    @Override
    public void getDataToServerAdapter(String tId, String mStrId, String mStrType, String mStrFlag) {
        periodicalAdapterModel.getDataAdapter(tId, mStrId, mStrType, mStrFlag);
    }

    /**
     * The extra flag is forwarded after the other four arguments, in the same order.
     */
    @Override
    public void getCatDataToServerAdapter(String tId, String mStrId, String mStrType, String mStrFlag, String flag) {
        periodicalAdapterModel.getCatData(tId, mStrId, mStrType, mStrFlag,flag);
    }
}
