/*
 * Requests welfare data through a WelfareModel bound to the view. A data load first applies
 * showProgress to the view and then queries with the given values. The screen-button request for a
 * uid goes straight to the model.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.WelfareContract;
import com.lorvoria.home.model.WelfareModel;

import java.util.Map;

/**
 * 惠民
 */

public class WelfarePresenter implements WelfareContract.Presenter{
    private WelfareContract.Model model;
    private WelfareContract.View view;

    public WelfarePresenter(WelfareContract.View view) {
        this.view = view;
        model = new WelfareModel(view);
    }

    @Override
    public void getDataToServer(Map<String, String> values, boolean showProgress) {
        view.showProgress(showProgress);
        model.getData(values);
    }

    @Override
    public void getScreenButtonToServer(String uid) {
        model.getScreenButton(uid);
    }
}
