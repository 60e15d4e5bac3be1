/*
 * Loads picture details and reports download counts through a PictureDetailModel built from the
 * same view. Only the detail load sets progress, and both count calls go straight to the model.
 */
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
    public void getDataToServer(String uid, String picId, boolean showProgress) {
        view.showProgress(showProgress);
        // uid and picId reach the model in that order.
        model.getData(uid, picId);
    }


    @Override
    public void getPicDownLoadNumToServer(String uid, String picId) {
        // No progress is set here, so a count request leaves the view's indicator as it was.
        model.getPicDownLoadNum(uid, picId);
    }

    /**
     * Passes the uid and the picture id unchanged.
     */
    @Override
    public void getHistorcalDownPicNumToServer(String uid, String picId) {
        model.getHistorcalDownPicNum(uid, picId);
    }

}
