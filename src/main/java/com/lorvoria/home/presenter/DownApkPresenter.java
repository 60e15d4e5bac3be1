/*
 * Passes a url to DownApkModel. The model is built with the same view and reports to it. This
 * presenter makes no progress call.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.DownApkContract;
import com.lorvoria.home.model.DownApkModel;

public class DownApkPresenter implements DownApkContract.Presenter {
    private DownApkContract.View mView;
    private final DownApkModel downApkModel;

    public DownApkPresenter(DownApkContract.View mView) {


        this.mView = mView;
        downApkModel = new DownApkModel(this. mView);

    }

    @Override
    public void getDataToServer(String url) {
        downApkModel.getData(url);
    }


}
