/*
 * Loads data and sends group join requests through a PersonModel built from the same view, setting
 * the view's progress before each.
 */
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
    public void getDataToServer(String uid, String tid, boolean showProgress) {
        view.showProgress(showProgress);
        // uid and tid go through unchanged.
        model.getData(uid, tid);
    }

    @Override
    public void getJoinGroup(boolean showProgress, String op, String groupId, String username) {
        view.showProgress(showProgress);
        // op, groupId and username reach the model unchanged, and the showProgress flag is used
        // here and never passed on.
        model.getJoinGroup(op, groupId, username);
    }
}
