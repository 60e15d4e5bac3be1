/*
 * Forwards a uid to a MienDetailModel made from the same view. Both fields are final, so neither
 * the view nor the model can be swapped after construction.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MienDetailContract;
import com.lorvoria.home.model.MienDetailModel;

public class MienDetailPresenter implements MienDetailContract.Presenter{

    private final MienDetailContract.View mView;
    private final MienDetailModel mienDetailModel;

    public MienDetailPresenter(MienDetailContract.View View){
        mView=View;
        mienDetailModel=new MienDetailModel(mView);
    }

    @Override
    public void getDataToServer(String uid) {
        mienDetailModel.getData(uid);
    }
}
