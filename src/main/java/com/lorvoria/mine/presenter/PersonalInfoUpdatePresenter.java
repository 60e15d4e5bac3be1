/*
 * Shows progress, then asks the model to save one profile value. This is either a plain field
 * update or a unit update that also carries a mod value. The model reports back to the same view.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.PersonalInfoUpdateContract;
import com.lorvoria.mine.model.PersonalInfoUpdateModel;

public class PersonalInfoUpdatePresenter implements PersonalInfoUpdateContract.Presenter {
    private PersonalInfoUpdateContract.Model model;
    private PersonalInfoUpdateContract.View view;

    public PersonalInfoUpdatePresenter(PersonalInfoUpdateContract.View view) {
        this.view = view;
        model = new PersonalInfoUpdateModel(view);
    }

    @Override
    public void updateDataToServer(String userid, String field, String value, boolean isRefresh) {
        view.showProgress(isRefresh);
        // field names which profile value the model writes, and value is sent as given.
        model.update(userid, field, value);
    }

    @Override
    public void updateDataUnitToServer(String mod, String uid, String field, String value, boolean isRefresh) {
        // mod goes first, then uid, field and value, all in one request.
        view.showProgress(isRefresh);
        model.updateDataUnitToServer(mod,  uid,  field,  value);
    }


}
