/*
 * Hands uid and type to a PaintingMoreModel created from the same view, with no progress call or
 * checks.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PaintingMoreContract;
import com.lorvoria.home.model.PaintingMoreModel;

public class PaintingMorePresenter implements PaintingMoreContract.Presenter {

    private PaintingMoreContract.View mView;
    private final PaintingMoreModel paintingMoreModel;

    public PaintingMorePresenter(PaintingMoreContract.View View){
        mView=View;
        paintingMoreModel=new PaintingMoreModel(mView);
    }

    @Override
    public void getDataToServer(String uid, String type) {
        // The arguments reach the model in the order uid, type.
        paintingMoreModel.getData(uid, type);
    }
}
