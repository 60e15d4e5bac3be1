/*
 * Presenter for joining a group. It shows progress as isShow asks, then hands op, groupId and
 * username to ApplyGroupModel. That model is built with the same view, so results go straight to
 * the view and do not pass back through this presenter.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.ApplyGroupContract;
import com.lorvoria.home.model.ApplyGroupModel;

public class ApplyGroupPresenter implements ApplyGroupContract.Presenter {

    private ApplyGroupContract.View view;
    private ApplyGroupContract.Model model;

    public ApplyGroupPresenter(ApplyGroupContract.View view) {
        this.view = view;
        model = new ApplyGroupModel(view);
    }

    @Override
    public void getJoinGroup(boolean isShow, String op, String groupId, String username) {
        view.showJoijGroupProgress(isShow);
        model.getJoinGroup(op, groupId, username);
    }
}
