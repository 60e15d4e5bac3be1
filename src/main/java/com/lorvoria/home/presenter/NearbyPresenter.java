/*
 * Sets the view's progress, then passes a map of request parameters to a NearbyModel built from
 * the same view.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.NearbyContract;
import com.lorvoria.home.model.NearbyModel;

import java.util.Map;

public class NearbyPresenter implements NearbyContract.Presenter{

    private NearbyContract.View view;
    private NearbyContract.Model model;

    public NearbyPresenter(NearbyContract.View view) {
        this.view = view;
        model = new NearbyModel(view);
    }

    @Override
    public void getNearbyDataToServer(Map<String, String> map, boolean showProgress) {
        view.showProgress(showProgress);
        // The map is forwarded as given, and required keys are not checked here.
        model.getNearbyData(map);
    }
}
