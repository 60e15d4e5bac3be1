/*
 * Relays three message-screen requests from the view to a model built with this presenter: the
 * message count, the message list, and a lookup by uid and seid that returns a MainTagBean. Count
 * and list requests show progress and hide it again in both their success and failure callbacks.
 * The lookup never touches progress, and its result reaches the view through getShowSuccessView or
 * getShowFailureView.
 */
package com.lorvoria.circle.presenter;

import com.lorvoria.circle.contract.CircleMessageContract;
import com.lorvoria.circle.entity.CircleMessageCountBean;
import com.lorvoria.circle.entity.CircleMessageListBean;
import com.lorvoria.circle.model.CircleMessageModel;
import com.lorvoria.home.entity.MainTagBean;

public class CircleMessagePresenter implements CircleMessageContract.Presenter {

    private CircleMessageContract.Model model;
    private CircleMessageContract.View view;

    public CircleMessagePresenter(CircleMessageContract.View view) {
        this.view = view;
        model = new CircleMessageModel(this);
    }


    @Override
    public void circleMessageCountToServer(String uid) {
        view.showProgress(true);
        model.getCircleMessageCount(uid);
    }

    @Override
    public void circleMessageCountSucceed(CircleMessageCountBean data) {
        view.showProgress(false);
        view.getCircleMessageCountSuccessView(data);
    }

    @Override
    public void circleMessageCountFailure() {
        view.showProgress(false);
        view.getCircleMessageCountFailureView();
    }

    @Override
    public void circleMessageListToServer(String uid) {
        view.showProgress(true);
        model.getCircleMessageList(uid);
    }

    @Override
    public void circleMessageListSucceed(CircleMessageListBean data) {
        view.showProgress(false);
        view.getCircleMessageListSuccessView(data);
    }

    @Override
    public void circleMessageListFailure() {
        view.showProgress(false);
        view.getCircleMessageListFailureView();
    }

    @Override
    public void getDataToServer(String uid, String seid) {
        // Unlike the count and list requests, no progress indicator is shown for this one.
        model.getData(uid,seid);
    }

    @Override
    public void showSuccessView(MainTagBean dataBean) {
        // Forwards to getShowSuccessView, whose name differs from this method's.
        view.getShowSuccessView(dataBean);
    }

    @Override
    public void showFailureView() {
        view.getShowFailureView();
    }

}
