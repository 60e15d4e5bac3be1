/*
 * Forwards a uid and type to a PaintingDetailModel built from the same view. It shows no progress
 * and checks no argument.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PaintingDetailContract;
import com.lorvoria.home.model.PaintingDetailModel;

public class PaintingDetailPresenter implements PaintingDetailContract.Presenter {

    private PaintingDetailContract.View mView;
    private final PaintingDetailModel paintingDetailModel;

    public PaintingDetailPresenter(PaintingDetailContract.View View){
        mView=View;
        paintingDetailModel=new PaintingDetailModel(mView);
    }


    @Override
    public void getDataToServer(String uid, String type) {
        // type is a plain string, so any value reaches the model as given.
        paintingDetailModel.getData(uid, type);
    }
}
