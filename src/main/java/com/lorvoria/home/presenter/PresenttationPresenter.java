/*
 * Loads submit data for a uid and submits a release from a parameter map through a PresentionModel
 * built from the same view. Each request first sets the view's progress with showGetProgress.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PresentationContract;
import com.lorvoria.home.model.PresentionModel;

import java.util.Map;

public class PresenttationPresenter implements PresentationContract.Presenter {


    private PresentationContract.View view;
    private PresentationContract.Model model;

    public PresenttationPresenter(PresentationContract.View view) {
        this.view = view;
        model = new PresentionModel(view);
    }

    @Override
    public void getSubmitDataToServer(boolean showProgress, String uid) {
        view.showGetProgress(showProgress);
        model.getSubmitData(uid);
    }

    @Override
    public void submitReleaseToServer(boolean showProgress, Map<String, String> map) {
        view.showGetProgress(showProgress);
        // The map is sent as is. The presenter neither copies nor checks it.
        model.submitReleaseData(map);
    }
}
