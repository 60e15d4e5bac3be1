/*
 * Forwards a user's click and action counts to the model, with one model call per presenter
 * method. No method here shows progress or touches the view. The model is built with the same view
 * and handles any response itself.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.AboutMgContract;
import com.lorvoria.mine.model.AboutMgModel;

public class AboutMGPresenter implements AboutMgContract.Presenter{
    private AboutMgContract.Model model;
    private AboutMgContract.View view;

    public AboutMGPresenter(AboutMgContract.View view) {
        this.view = view;
        // The model gets the view directly, so results never pass back through this presenter.
        model = new AboutMgModel(view);
    }
    @Override
    public void getAdoutClickNumToServer(String userId) {
        model.adoutClickNum(userId);
    }

    @Override
    public void getFeedbackClickNumToServer(String userId) {
        model.feedbackClickNum(userId);
    }

    @Override
    public void setFingerLoginClickNumToServer(String userId) {
        model.setFingerClickNum(userId);
    }

    @Override
    public void setAddFriendNumToServer(String userId, String friendId) {
        // Both ids are passed in this order: userId, then friendId.
        model.setAddFriendNum(userId,friendId);
    }

    @Override
    public void getPublicOpinionClickToServer(String userId) {
        model.getPublicOpinionClick(userId);
    }

    @Override
    public void getPublicOpinionSubmitClickToServer(String userId) {
        model.getPublicOpinionSubmitClick(userId);
    }

    @Override
    public void getHomePageClickToServer(String userId) {
        model.getHomePageClick(userId);
    }

    @Override
    public void getSocietyGroupButtonNumToServer(String userId, String groupId) {
        // groupId follows userId, which matches the model's parameter order.
        model.getSocietyGroupButtonNum(userId,groupId);
    }

    @Override
    public void getContactMainSearchNumToServer(String userId) {
        model.getContactMainSearchNum(userId);
    }

}
