/*
 * Mediates between a circle feed screen and its model for six operations: loading the feed,
 * loading the user's own posts, uploading a post, liking, commenting and deleting. Each ToServer
 * method forwards its arguments to the model, which holds this presenter; the Succeed and Failure
 * methods pass results on to the view. The feed, own-list and like requests show progress before
 * calling the model and hide it in both callbacks, so the indicator clears whichever way the
 * request ends. Upload, comment and delete never change progress.
 */
package com.lorvoria.circle.presenter;

import android.app.Activity;

import com.lorvoria.circle.contract.CircleContract;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.model.CircleListModel;

import java.util.List;

import okhttp3.ResponseBody;

public class CircleListPresenter implements CircleContract.Presenter {

    private CircleContract.Model  circlMode;
    private CircleContract.View circlView;

    public CircleListPresenter(CircleContract.View circlView) {
        this.circlView = circlView;
        // The model gets this presenter rather than the view, so its results reach the view only
        // through the callback methods below.
        circlMode = new CircleListModel(this);
    }

    /**
     * 圈子主页数据请求
     */
    @Override
    public void circleListToServer(String id,String page) {
        // Shown before the request; circleListSucceed and circleListFailure both hide it again.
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
        // Same progress pairing as the feed: getMyCircleListSucceed and getMyCircleListFailure
        // both clear it.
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


    @Override
    public void uploadCircleFailure() {
        // No progress change here, matching uploadCircleToServer, which never shows one.
        circlView.uploadCircleFailureView();
    }

    @Override
    public void uploadCircleSucceed(ResponseBody strJson) {
        circlView.uploadCircleSuccessView(strJson);
    }

    @Override
    public void uploadCircleToServer(Activity activity,String uid, String text, String type, String schedule_id, List<String> listImg) {
        // The Activity and the image path list go to the model together with the text fields; no
        // progress is shown for uploads.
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
    public void setCircleZanToServer(String uid, String  issuer_id,String realname) {
        // Progress shown here is hidden by setCircleZanSucceed or setCircleZanFailure.
        circlView.showProgress(true);
        circlMode.setCircleZan(uid,  issuer_id,realname);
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
     * uid2, realname2 and the rest go to the model unchanged; the view leaves uid2 and realname2
     * empty for a plain comment and sets them for a reply.
     */
    @Override
    public void commentCircleToServer(String uid, String uid2, String realname, String realname2, String word, String issuer_id) {
        circlMode.commentCircle(uid,uid2, realname, realname2, word,issuer_id);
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
        // Only the post id is sent; the result returns through deleteCircleMsgSucceed or
        // deleteCircleMsgFailure without any progress change.
        circlMode.deleteCircleMsg(id);
    }


}
