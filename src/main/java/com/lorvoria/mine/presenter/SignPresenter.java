/*
 * Forwards sign-in requests and sign-in list requests to SignModel, which reports its results to
 * the same view.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.SignContract;
import com.lorvoria.mine.model.SignModel;

/**
 * 签到
 */

public class SignPresenter implements SignContract.Presenter {
    private SignContract.Model model;
    private SignContract.View view;

    public SignPresenter(SignContract.View view) {
        this.view = view;
        model = new SignModel(view);
    }

    @Override
    public void getSignToServer(String uid, String json, boolean isRefresh) {
        // Only the sign-in call turns on progress; the list call below does not.
        view.showProgress(isRefresh);
        // isRefresh is passed through as the model's isShowProgress argument.
        model.sign(uid, json, isRefresh);
    }

    @Override
    public void getSignListToServer(String uid, boolean isRefresh) {
        // isRefresh is passed to the model, but no progress is shown for the list request.
        model.signList(uid, isRefresh);
    }
}
