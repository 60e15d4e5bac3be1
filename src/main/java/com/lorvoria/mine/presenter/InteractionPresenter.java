package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.InteractionContract;
import com.lorvoria.mine.model.InteractionModel;

public class InteractionPresenter implements InteractionContract.Presenter {
    private InteractionContract.Model model;
    private InteractionContract.View view;

    public InteractionPresenter(InteractionContract.View view) {
        this.view = view;
        // The model reports straight to this view.
        model = new InteractionModel(view);
    }

    @Override
    public void getDataToServer(String userId, String header, String token) {
        // Loading the data shows no progress. Only setButtonState does.
        model.getData(userId, header, token);
    }

    @Override
    public void setButtonState(String userId, String header, String token, int Position, boolean isRefresh) {
        // Progress is shown before the button-state request is sent.
        view.showProgress(isRefresh);
        model.setButtonState(userId, header, token, Position);
    }
}
