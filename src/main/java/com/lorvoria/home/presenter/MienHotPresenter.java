/*
 * Relays a paged request with page and seid to a MienHotModel built from the ViewHot passed in.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MienHotContract;
import com.lorvoria.home.model.MienHotModel;

public class MienHotPresenter implements MienHotContract.PresenterHot {


    private MienHotContract.ViewHot mView;
    private final MienHotModel mienHotModel;

    public MienHotPresenter(MienHotContract.ViewHot View){
        mView=View;
        mienHotModel=new MienHotModel(mView);
    }

    @Override
    public void getDataHotToServer(String page, String seid) {
        // page stays a string and is not checked here.
        mienHotModel.getDataHot( page, seid);
    }
}
