package com.lorvoria.circle.presenter;

import android.app.Activity;

import com.lorvoria.circle.contract.CircleContract;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.model.CircleListModel;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * The list, own-list and like requests show the progress indicator, and their callbacks hide it.
 * Upload, comment and delete never touch the indicator.
 */
public class CircleListPresenter implements CircleContract.Presenter {

    /**
     * The model is given this presenter and reports results through the *Succeed and *Failure
     * methods below.
     */
    private CircleContract.Model  circlMode;
    private CircleContract.View circlView;

    public CircleListPresenter(CircleContract.View circlView) {
        this.circlView = circlView;
        circlMode = new CircleListModel(this);
    }

    /**
     * 圈子主页数据请求
     */
    @Override
    public void circleListToServer(String id,String page) {
        // Show the progress first, so the hide in either callback always follows it.
        circlView.showProgress(true);
        circlMode.getCircleList(id,page);
    }

    @Override
    public void circleListSucceed(CircleMsgBean data) {
        circlView.showProgress(false);
        circlView.showSuccessView(data);
    }

    @Override
    public void circleListFailure() {
        circlView.showProgress(false);
        circlView.showFailureView();
    }



    /**
     * 自己的圈子请求
     */
    @Override
    public void getMyCircleListToServer(String uid,String page) {
        circlView.showProgress(true);
        circlMode.getMyCircleList(uid,page);
    }

    @Override
    public void getMyCircleListSucceed(CircleMsgBean data) {
        circlView.showProgress(false);
        circlView.getMyCircleListSuccessView(data);
    }

    @Override
    public void getMyCircleListFailure() {
        circlView.showProgress(false);
        circlView.getMyCircleListFailureView();
    }


    /**
     * No progress toggle here, because uploadCircleToServer never shows one.
     */
    @Override
    public void uploadCircleFailure() {
        circlView.uploadCircleFailureView();
    }

    @Override
    public void uploadCircleSucceed(ResponseBody strJson) {
        circlView.uploadCircleSuccessView(strJson);
    }

    @Override
    public void uploadCircleToServer(Activity activity,String uid, String text, String type, String schedule_id, List<String> listImg) {
        // The activity is passed through to the model; this presenter does not use it.
        circlMode.uploadCircle(activity,uid, text, type, schedule_id, listImg);
    }

    @Override
    public void setCircleZanFailure() {
        circlView.showProgress(false);
        circlView.setCircleZanFailureView();
    }

    @Override
    public void setCircleZanSucceed(ResponseBody strJson) {
        circlView.showProgress(false);
        circlView.setCircleZanSuccessView(strJson);
    }

    @Override
    public void setCircleZanToServer(String issuer_id, String  like_uid,String type) {
        // A like request is the only write here that shows progress, so both of its callbacks must
        // hide it again.
        circlView.showProgress(true);
        circlMode.setCircleZan(issuer_id,  like_uid,type);
    }

    @Override
    public void commentCircleFailure() {
        circlView.commentCircleFailureView();
    }

    @Override
    public void commentCircleSucceed(ResponseBody strJson) {
        circlView.commentCircleSuccessView(strJson);
    }

    /**
     * pid, reply_id and reply_name go to the model unchanged; the view decides which are set for a
     * plain comment or a reply.
     */
    @Override
    public void commentCircleToServer(String issus_id, String uid, String text, String pid, String reply_id, String reply_name) {
        circlMode.commentCircle(issus_id,uid, text, pid, reply_id,reply_name);
    }



    @Override
    public void deleteCircleMsgFailure() {
        circlView.deleteCircleMsgFailureView();
    }

    @Override
    public void deleteCircleMsgSucceed(ResponseBody strJson) {
        circlView.deleteCircleMsgSuccessView(strJson);
    }

    @Override
    public void deleteCircleMsgToServer(String id ) {
        circlMode.deleteCircleMsg(id);
    }


}
