/*
 * Passes a map of request parameters to a PaintingModel built from the same view, without showing
 * progress.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PaintingContract;
import com.lorvoria.home.model.PaintingModel;

import java.util.Map;

public class PaintingPresenter implements PaintingContract.Presenter {

    private PaintingContract.View mView;
    private final PaintingModel paintingModel;

    public PaintingPresenter(PaintingContract.View View) {
        mView = View;
        paintingModel = new PaintingModel(mView);
    }

    @Override
    public void getDataToServer(Map<String, String> map) {
        // The map is handed over as is, so the caller must fill every key the model reads.
        paintingModel.getData(map);
    }
}
