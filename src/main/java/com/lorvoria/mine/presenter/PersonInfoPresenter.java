package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.PersonInfoContract;
import com.lorvoria.mine.model.PersonInfoModel;

/**
 * 个人中心 专栏与影响力 个人信息
 */

public class PersonInfoPresenter implements PersonInfoContract.Presenter {
    private PersonInfoContract.Model model;
    private PersonInfoContract.View view;

    public PersonInfoPresenter(PersonInfoContract.View view) {
        this.view = view;
        // The model reports straight to this view.
        model = new PersonInfoModel(view);
    }

    @Override
    public void getDataToServer(String uid, boolean isRefresh,String message) {
        // message goes only to the view. The model receives just the uid.
        view.showProgress(isRefresh,message);
        model.getData(uid);
    }

    @Override
    public void updateDataToServer(String imgBase, String uid, boolean isRefresh,String message) {
        // message goes only to the view. The model receives the Base64 image and uid.
        view.showUpdateProgress(isRefresh,message);
        model.updatePhoto(imgBase, uid);
    }
}
