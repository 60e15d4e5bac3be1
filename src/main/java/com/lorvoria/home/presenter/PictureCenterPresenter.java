/*
 * Passes a parameter map and a load type to a PictureCenterModel that is given both this presenter
 * and the view.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PictureCenterContract;
import com.lorvoria.home.model.PictureCenterModel;

import java.util.Map;

public class PictureCenterPresenter implements PictureCenterContract.Presenter {

    private PictureCenterContract.View view;
    private PictureCenterContract.Model model;

    public PictureCenterPresenter(PictureCenterContract.View view) {
        this.view = view;
        // Handing this to the model gives it a link back to the presenter. The view field is set
        // on the line before.
        model = new PictureCenterModel(this,view);

    }

    /**
     * No progress call is made here. loadType goes to the model unchanged.
     */
    @Override
    public void getDataToServer(Map<String, String> map, int loadType) {

        model.getData(map,loadType);
    }
}
