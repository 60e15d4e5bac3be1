/*
 * Serves three society lists from one SocietyModel: the general list, the joined list and the
 * recommended list. The model holds all three views. Each request method forwards its arguments
 * unchanged and in the same order to one model method.
 */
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
     * All three views are fixed in final fields here. A caller that uses only one list must still
     * supply the other two arguments.
     */
    public SocietyPresenter(SocietyContract.View mView, SocietyContract.ViewIn mViewIn, SocietyContract.ViewRe mViewRe) {
        this.mView = mView;
        this.mViewIn = mViewIn;
        this.mViewRe = mViewRe;
        this.societyModel = new SocietyModel(mView,mViewIn,mViewRe);
    }

    @Override
    public void getDataToServer(String type, String uid, String seid, String page, String dateType, String selected) {
        societyModel.getData(type,uid,seid,page,dateType,selected);
    }

    /**
     * The In and Re variants take uid before type, while getDataToServer takes type first. Each
     * call keeps that order when passing the values on.
     */
    @Override
    public void getDataToServerIn(String uid, String type, String page, String joined) {
        societyModel.getDataIn(uid,type,page,joined);
    }

    @Override
    public void getDataToServerRe(String uid, String type, String page, String recommend) {
        societyModel.getDataRe(uid,type,page,recommend);
    }
}
