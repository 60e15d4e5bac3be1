package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.SocialHistoryContract;
import com.lorvoria.home.model.SocialHistoryModel;

/**
 * 社区历史
 */

public class SocialHistoryPresenter implements SocialHistoryContract.Presenter{
    private SocialHistoryContract.Model model;
    private SocialHistoryContract.View view;

    /**
     * The model delivers results directly to the view passed here. The uid and page go through
     * unchanged.
     */
    public SocialHistoryPresenter(SocialHistoryContract.View mView) {
        this.view = mView;
        this.model = new SocialHistoryModel(mView);
    }

    @Override
    public void getDataToServer(String uid, String page) {
    model.getData(uid,page);
    }
}
