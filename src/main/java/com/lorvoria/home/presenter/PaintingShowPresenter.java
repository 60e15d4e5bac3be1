package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PaintingShowContract;
import com.lorvoria.home.model.PaintingShowModel;

public class PaintingShowPresenter implements PaintingShowContract.Presenter {

    private PaintingShowContract.View mView;
    private final PaintingShowModel paintingShowModel;

    public PaintingShowPresenter(PaintingShowContract.View View){
        mView=View;
        paintingShowModel=new PaintingShowModel(mView);
    }


    /**
     * The uid and bid strings pass through unchanged. No progress call is made for this request.
     */
    @Override
    public void getDataToServer(String uid, String bid) {
        paintingShowModel.getData(uid, bid);
    }
}
