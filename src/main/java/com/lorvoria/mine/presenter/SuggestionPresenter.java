/*
 * Shows progress on the view, then asks SuggestionModel to send the suggestion text. Success or
 * failure comes back to the view from the model.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.SuggestionContract;
import com.lorvoria.mine.model.SuggestionModel;

/**
 * 在线建议
 */

public class SuggestionPresenter implements SuggestionContract.Presenter {
    private SuggestionContract.Model model;
    private SuggestionContract.View view;

    public SuggestionPresenter(SuggestionContract.View view) {
        this.view = view;
        model = new SuggestionModel(view);
    }

    @Override
    public void sendDataToServer(String userid, String content, boolean isRefresh) {
        view.showProgress(isRefresh);
        // content is not checked here, so an empty text is still sent.
        model.send(userid, content);
    }
}
