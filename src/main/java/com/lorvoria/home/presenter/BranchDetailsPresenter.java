/*
 * Forwards train-file detail, download and like requests to BranchDetailsModel. The model is built
 * with the same view and reports to it. None of the three methods asks the view for progress.
 */
package com.lorvoria.home.presenter;

import android.content.Context;

import com.lorvoria.home.contract.BranchDetailsContract;
import com.lorvoria.home.model.BranchDetailsModel;

/**
 * @作用: Cla 火车文件详情
 */
public class BranchDetailsPresenter implements BranchDetailsContract.Presenter {

    private BranchDetailsContract.View view;
    private BranchDetailsContract.Model model;

    public BranchDetailsPresenter(BranchDetailsContract.View view) {
        this.view = view;
        model = new BranchDetailsModel(view);
    }

    @Override
    public void getDetailsDataToServer(String uid, String id) {
        // Arguments go to the model in the same order: the uid first, then the id.
        model.getDetailsData(uid, id);
    }

    @Override
    public void getDownLoadFile(Context mContext, String url, String path, String fileName,boolean isShow) {
        // The context, url, path and fileName go on in that order, and the model performs the
        // download.
        model.getDownLoadFile(mContext, url, path, fileName);
    }

    @Override
    public void setLikeToServer(String uid, String id, String type) {
        // uid, id and type pass on unchanged.
        model.setLike(uid, id, type);

    }
}
