/*
 * Relays a request for a uid and seid to a MainTagModel that the constructor builds from the same
 * view. The presenter adds no progress handling or checks.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MainTagContract;
import com.lorvoria.home.model.MainTagModel;

public class MainTagPresenter implements MainTagContract.Presenter {

    private MainTagContract.View mView;
    private final MainTagModel mainTagModel;

    public MainTagPresenter(MainTagContract.View view){
        mView=view;
        mainTagModel=new MainTagModel(mView);
    }

    @Override
    public void getDataToServer(String uid, String seid) {
        mainTagModel.getData(uid, seid);
    }
}
