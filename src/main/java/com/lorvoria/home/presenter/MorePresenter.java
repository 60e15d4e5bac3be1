/*
 * Captures uid and num at construction and replays them on every getDataFromNet call. Callers
 * cannot change either value without creating a new presenter.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MoreContract;
import com.lorvoria.home.model.MoreModel;

public class MorePresenter implements MoreContract.Presenter{

    private MoreContract.View mView;
    private final MoreModel model;
    private String mUid;
    private String mNum;


    public MorePresenter(MoreContract.View view,String uid,String num){
        mView=view;
        model=new MoreModel(mView);
        this.mUid = uid;
        this.mNum = num;
    }

    @Override
    public void getDataFromNet() {
        // Each call sends the same stored pair to the model, in the order uid, num.
        model.getData(mUid,mNum);
    }
}
