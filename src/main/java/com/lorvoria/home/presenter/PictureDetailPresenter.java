package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PictureDetailContract;
import com.lorvoria.home.model.PictureDetailModel;

public class PictureDetailPresenter implements PictureDetailContract.Presenter {

    private PictureDetailContract.View view;
    private PictureDetailContract.Model model;

    public PictureDetailPresenter(PictureDetailContract.View view) {
        this.view = view;
        model = new PictureDetailModel(view);
    }


    @Override
    public void getDataToServer(String tId, String mPicId, boolean showProgress) {
        view.showProgress(showProgress);
        model.getData(tId, mPicId);
    }


    /**
     * The download-count and history requests show no progress. Only getDataToServer sets it.
     */
    @Override
    public void getPicDownLoadNumToServer(String tId, String mPicId) {
        model.getPicDownLoadNum(tId, mPicId);
    }

    /**
     * Passes the URL and the picture id unchanged.
     */
    @Override
    public void getHistorcalDownPicNumToServer(String url, String picid) {
        model.getHistorcalDownPicNum(url, picid);
    }

}
