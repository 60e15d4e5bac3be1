/*
 * Serves two contract roles at once, Presenter and PresenterHot, backed by one MienModel that
 * receives both the main view and the hot view.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MienContract;
import com.lorvoria.home.model.MienModel;

public class MienPresenter implements MienContract.Presenter,MienContract.PresenterHot{


    private final MienContract.View mView;
    private final MienModel mienModel;

    public MienPresenter(MienContract.View view, MienContract.ViewHot viewHot){
        mView=view;
        // Only the main view is stored as a field, and the hot view is handed only to the model.
        mienModel=new MienModel(mView,viewHot);
    }

    @Override
    public void getDataToServer(String uid,String page,String seid) {
        mienModel.getData(uid,page,seid);
    }

    @Override
    public void getDataToServerHot() {
        mienModel.getDataHot();
    }
}
