/*
 * Sends public-opinion requests from the view to a PublicOpinionModel built around that same view,
 * so the model reports results straight to the view rather than through this presenter. Three of
 * the four calls first set the view's progress state and then start the model request;
 * submitContent goes to the model with no progress step.
 */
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

    public PublicOpinionPresenter(PublicOpinionContract.View view) {
        this.view = view;
        model = new PublicOpinionModel(view);
    }

    @Override
    public void getTokenToServer(String url, Map<String, String> params, boolean showProgress) {
        view.getTokenProgress(showProgress);
        // Only the token request also passes showProgress on to the model. The inform and file
        // calls apply the flag to the view alone.
        model.getToken(url, params, showProgress);
    }

    @Override
    public void getInformToServer(String url, String auth, String uid, boolean showProgress) {
        view.showInformProgress(showProgress);
        model.getInform(url, auth, uid);
    }

    @Override
    public void submitFileToServer(String url, String auth, List<String> contents, boolean showProgress) {
        view.showFileProgress(showProgress);
        model.submitFile(url, auth, contents);
    }

    @Override
    public void submitContent(String url, String auth, Map<String, String> files) {
        model.submitContent(url,auth,files);
    }
}
