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
    public void getDataToServer(String type) {
        showOrHideModel.getShowData(type);
    }

    /**
     * The Switch widget is passed to the model as is, so the model receives a live view object
     * along with the flag.
     */
    @Override
    public void getDataToServer(String type, String private1, boolean arrPerSear, Switch arrPerSearSh) {
        showOrHideModel.getData(type,private1,arrPerSear,arrPerSearSh);
    }
}
