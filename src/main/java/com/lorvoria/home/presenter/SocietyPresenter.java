package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.SocietyContract;
import com.lorvoria.home.model.SocietyModel;

/**
 * 社区列表
 */

public class SocietyPresenter implements SocietyContract.Presenter, SocietyContract.PresenterIn, SocietyContract.PresenterRe{
    private final SocietyModel societyModel;
    private final SocietyContract.View mView;
    private final SocietyContract.ViewIn mViewIn;
    private final SocietyContract.ViewRe mViewRe;

    /**
     * One model is built with all three views. The model, not this presenter, decides which view
     * receives each request's result.
     */
    public SocietyPresenter(SocietyContract.View mView, SocietyContract.ViewIn mViewIn, SocietyContract.ViewRe mViewRe) {
        this.mView = mView;
        this.mViewIn = mViewIn;
        this.mViewRe = mViewRe;
        this.societyModel = new SocietyModel(mView,mViewIn,mViewRe);
    }

    @Override
    public void getDataToServer(String type, String year, String month, String day, String private1, String arrPerSear) {
        societyModel.getData(type,year,month,day,private1,arrPerSear);
    }

    @Override
    public void getDataToServerIn(String type, String year, String month, String day) {
        societyModel.getDataIn(type,year,month,day);
    }

    @Override
    public void getDataToServerRe(String type, String year, String month, String day) {
        societyModel.getDataRe(type,year,month,day);
    }
}
