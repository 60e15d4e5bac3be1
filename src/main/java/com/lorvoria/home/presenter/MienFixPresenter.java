package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MienFixContract;
import com.lorvoria.home.model.MienFixModel;

public class MienFixPresenter implements MienFixContract.Presenter{

    private final MienFixContract.View mView;
    private final MienFixModel mienFixModel;

    public MienFixPresenter(MienFixContract.View view){
        mView=view;
        mienFixModel=new MienFixModel(mView);
    }

    /**
     * Passes the uid unchanged to a model built with the same view.
     */
    @Override
    public void getDataToServer( String uid) {
        mienFixModel.getData( uid);
    }
}
