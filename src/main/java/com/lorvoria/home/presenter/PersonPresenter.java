package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PersonContract;
import com.lorvoria.home.model.PersonModel;

public class PersonPresenter implements PersonContract.Presenter {

    private PersonContract.View view;
    private PersonContract.Model model;

    public PersonPresenter(PersonContract.View view) {
        this.view = view;
        model = new PersonModel(view);
    }

    @Override
    public void getDataToServer(String url, String map, boolean showProgress) {
        view.showProgress(showProgress);
        model.getData(url, map);
    }

    /**
     * The join and data requests share the view's single progress indicator. The flag is applied
     * before the model call.
     */
    @Override
    public void getJoinGroup(boolean showProgress, String url, String adr, String token) {
        view.showProgress(showProgress);
        model.getJoinGroup(url, adr, token);
    }
}
