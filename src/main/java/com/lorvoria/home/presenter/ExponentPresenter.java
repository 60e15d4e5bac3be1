package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.ExponentContract;
import com.lorvoria.home.model.ExponentModel;

/*
* 指数动态picture_news角标
* */

public class ExponentPresenter implements ExponentContract.Presenter {
    private final ExponentModel exponentModel;
    private final ExponentContract.View mView;


    public ExponentPresenter(ExponentContract.View view) {


        this.mView = view;
        exponentModel = new ExponentModel(this.mView);
    }

    @Override
    public void getDataToServer(String uid, String seid) {
        exponentModel.getData(uid, seid);
    }

    /**
     * Both calls take the same uid first but go to separate model methods. Neither shows
     * progress.
     */
    @Override
    public void getVoteNumberToServer(String uid, String wjid) {
        exponentModel.getVoteNumber(uid,wjid);
    }
}
