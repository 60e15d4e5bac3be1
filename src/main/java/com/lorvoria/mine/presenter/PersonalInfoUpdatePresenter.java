package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.PersonalInfoUpdateContract;
import com.lorvoria.mine.model.PersonalInfoUpdateModel;

public class PersonalInfoUpdatePresenter implements PersonalInfoUpdateContract.Presenter {
    private PersonalInfoUpdateContract.Model model;
    private PersonalInfoUpdateContract.View view;

    public PersonalInfoUpdatePresenter(PersonalInfoUpdateContract.View view) {
        this.view = view;
        // The model reports straight to this view.
        model = new PersonalInfoUpdateModel(view);
    }

    @Override
    public void updateDataToServer(String userid, String token, String value, boolean isRefresh) {
        // Both updates show the same progress before sending. isRefresh never reaches the model.
        view.showProgress(isRefresh);
        model.update(userid, token, value);
    }

    @Override
    public void updateDataUnitToServer(String userid, String token, String company, String position, boolean isRefresh) {
        // Company and position are sent together in one request.
        view.showProgress(isRefresh);
        model.updateDataUnitToServer(userid,  token,  company,  position);
    }


}
