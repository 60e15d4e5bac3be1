/*
 * Sends ThroughTrain submissions, list-page requests and detail requests to a ThroughTrainModel
 * built with the view, which gets the results directly. A submission consists of a list of file
 * strings plus a map of multipart parts.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.ThroughTrainContract;
import com.lorvoria.home.model.ThroughTrainModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ThroughTrainPresenter implements ThroughTrainContract.Presenter {
    private ThroughTrainContract.View view;
    private ThroughTrainContract.Model model;

    public ThroughTrainPresenter(ThroughTrainContract.View view){
        this.view = view;
        model = new ThroughTrainModel(view);
    }
    @Override
    public void sebmitDataToSeaver(List<String> files, Map<String, MultipartBody.Part>  params, boolean showProgress) {
        // Only a submission shows progress. The flag is set on the view before the upload starts,
        // and the list and detail calls leave progress alone.
        view.showFileProgress(showProgress);
        model.sebmitData(files,params);
    }

    @Override
    public void getMyListDataToSeaver(String uid, String page) {
        model.getMyListData(uid,page);
    }

    @Override
    public void getDetailsDataToSeaver(String uid, String id) {
        model.getDetailsData(uid,id);
    }
}
