/*
 * Asks EvaluateModel for data with no arguments. The model is built with the same view, so results
 * reach the view directly.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.EvaluateContract;
import com.lorvoria.home.model.EvaluateModel;

public class EvaluatePresenter implements EvaluateContract.Presenter {

    private EvaluateContract.View view;
    private EvaluateContract.Model model;

    public EvaluatePresenter(EvaluateContract.View view) {
        this.view = view;
        model=new EvaluateModel(view);
    }

    @Override
    public void getDataToServer() {
        model.getData();
    }
}
