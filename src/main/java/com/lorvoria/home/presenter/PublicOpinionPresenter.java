package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PublicOpinionContract;
import com.lorvoria.home.model.PublicOpinionModel;

import java.util.List;
import java.util.Map;

/**
 * 舆情
 */

public class PublicOpinionPresenter implements PublicOpinionContract.Presenter{
    private PublicOpinionContract.Model model;
    private PublicOpinionContract.View view;

    /**
     * The model receives the view itself, so request results go straight to the view rather than
     * back through this presenter.
     */
    public PublicOpinionPresenter(PublicOpinionContract.View view) {
        this.view = view;
        model = new PublicOpinionModel(view);
    }

    @Override
    public void getTokenToServer(String title, Map<String, String> params, boolean showProgress) {
        // Progress is set before each request starts. Only the token call also hands showProgress
        // on to the model.
        view.getTokenProgress(showProgress);
        model.getToken(title, params, showProgress);
    }

    @Override
    public void getInformToServer(String userId, String title, String url, boolean showProgress) {
        view.showInformProgress(showProgress);
        model.getInform(userId, title, url);
    }

    @Override
    public void submitFileToServer(String file, String title, List<String> contents, boolean showProgress) {
        view.showFileProgress(showProgress);
        model.submitFile(file, title, contents);
    }

    @Override
    public void submitContent(String u, String url, Map<String, String> files) {
        model.submitContent(u,url,files);
    }
}
