/*
 * Fetches map markers for a bounding box and organization lists, both with progress, and reports
 * three kinds of click counts. All requests go through a PlaceRevolutionMode that is given both
 * this presenter and the view.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PlaceRevolutionContract;
import com.lorvoria.home.model.PlaceRevolutionMode;

import java.util.Map;

public class PlaceRevolutionPresenter implements PlaceRevolutionContract.Presenter {

    private PlaceRevolutionContract.Model model;
    private PlaceRevolutionContract.View view;
    public PlaceRevolutionPresenter(PlaceRevolutionContract.View view) {
        // The model is built before this.view is assigned, so while the PlaceRevolutionMode
        // constructor runs, this presenter's view field is still null. The model receives the view
        // directly as an argument.
        model = new PlaceRevolutionMode(this,view);
        this.view = view;
    }

    @Override
    public void getMarkerDataToServer(boolean showProgress, String leftLat, String leftLng, String rightLat, String rightLng, String type) {
        view.showProgress(showProgress);
        // The two corners are passed as strings in the order leftLat, leftLng, rightLat, rightLng,
        // then type. No parsing or bounds check happens here.
        model.getMarker(leftLat,leftLng,rightLat,rightLng,type);
    }

    @Override
    public void getOrganizationDataToServer(boolean showProgress, Map<String, String> map) {
        view.showProgress(showProgress);
        // The map is forwarded as given.
        model.getOrganizationList(map);
    }
    /**
     * The click-count calls show no progress. Each one forwards a single uid.
     */
    @Override
    public void getPlaceClickNumToServer(String uid) {
        model.getPlaceClickNum(uid);
    }

    @Override
    public void getInToPlaceClickNumToServer(String uid) {
        model.getInToPlaceClickNum(uid);
    }

    @Override
    public void getSearchPlaceClickToServer(String uid) {
        model.getSearchPlaceClick(uid);
    }

}
