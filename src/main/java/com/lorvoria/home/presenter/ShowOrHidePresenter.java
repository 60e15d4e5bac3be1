/*
 * Forwards show/hide requests to a ShowOrHideModel that reports to the view. The one-argument
 * overload asks for the current settings for a uid. The four-argument overload passes a type, a
 * boolean and the Android Switch widget itself through to the model.
 */
package com.lorvoria.home.presenter;

import android.widget.Switch;

import com.lorvoria.home.contract.ShowOrHideContract;
import com.lorvoria.home.model.ShowOrHideModel;

/**
 * 显示或者隐藏
 */

public class ShowOrHidePresenter implements ShowOrHideContract.Presenter{
    private final ShowOrHideModel showOrHideModel;
    private ShowOrHideContract.View mView;

    public ShowOrHidePresenter(ShowOrHideContract.View mView) {
        this.mView = mView;
        this.showOrHideModel = new ShowOrHideModel(mView);
    }


    @Override
    public void getDataToServer(String uid) {
        showOrHideModel.getShowData(uid);
    }

    @Override
    public void getDataToServer(String uid, String type, boolean arrPerSear, Switch arrPerSearSh) {
        showOrHideModel.getData(uid,type,arrPerSear,arrPerSearSh);
    }
}
