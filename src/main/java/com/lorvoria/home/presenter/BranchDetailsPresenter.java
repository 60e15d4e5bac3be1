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
        // The model holds the view, so results reach it directly rather than through this
        // presenter.
        model = new BranchDetailsModel(view);
    }

    @Override
    public void getDetailsDataToServer(String rail_id, String uid) {
        // Arguments go to the model in the same order: the rail id first, then the user id.
        model.getDetailsData(rail_id, uid);
    }

    @Override
    public void getDownLoadFile(Context mContext, String url, String fileName, String savePath,boolean isShow) {
        model.getDownLoadFile(mContext, url, fileName, savePath);
    }

    @Override
    public void setLikeToServer(String rail_id, String content, String uid) {
        model.setLike(rail_id, content, uid);

    }
}
