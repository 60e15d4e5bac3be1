/*
 * Presenter for sending a comment on a circle post. It builds its model from the view it is given,
 * so any result the model reports cannot come back through this class. Each comment request goes
 * straight to that model with all six arguments unchanged.
 */
package com.lorvoria.circle.presenter;

import com.lorvoria.circle.contract.CircleDiscussContract;
import com.lorvoria.circle.model.CircleDiscussContractModel;

public class CircleDiscussContractPresenter implements CircleDiscussContract.Presenter {
    private CircleDiscussContract.Model model;
    private CircleDiscussContract.View view;

    public CircleDiscussContractPresenter(CircleDiscussContract.View view) {
        this.view = view;
        model = new CircleDiscussContractModel(view);
    }


    @Override
    public void commentCircleToServer(String uid, String uid2, String realname, String realname2, String word, String issuer_id) {
        model.commentCircle(uid, uid2, realname, realname2, word, issuer_id);
    }
}
