/*
 * Shows the gender progress on the view, then asks the model to write the gender value under the
 * given field name. Results go from the model straight to the view.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.GenderUpdateContract;
import com.lorvoria.mine.model.GenderUpdateModel;

public class GenderUpdatePresenter implements GenderUpdateContract.Presenter{
    private GenderUpdateContract.Model model;
    private GenderUpdateContract.View view;

    public GenderUpdatePresenter(GenderUpdateContract.View view) {
        this.view = view;
        model = new GenderUpdateModel(view);
    }
    @Override
    public void updateDataToServer(String userid, String field, String gender, boolean isRefresh) {
        view.genderProgress(isRefresh);
        // The arguments keep their order: userid, then field, then gender.
        model.update(userid, field, gender);
    }
}
