/*
 * Loads a page of interaction data and changes a button state through the model, which reports its
 * results to the same view.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.InteractionContract;
import com.lorvoria.mine.model.InteractionModel;

public class InteractionPresenter implements InteractionContract.Presenter {
    private InteractionContract.Model model;
    private InteractionContract.View view;

    public InteractionPresenter(InteractionContract.View view) {
        this.view = view;
        model = new InteractionModel(view);
    }

    @Override
    public void getDataToServer(String userId, String type, String page) {
        // Unlike setButtonState, this method makes no progress call; the page string goes to the
        // model as given.
        model.getData(userId, type, page);
    }

    @Override
    public void setButtonState(String userId, String type, String id, int position, boolean isRefresh) {
        view.showProgress(isRefresh);
        // position is handed to the model together with the id, and nothing here checks it against
        // a list size.
        model.setButtonState(userId, type, id, position);
    }
}
