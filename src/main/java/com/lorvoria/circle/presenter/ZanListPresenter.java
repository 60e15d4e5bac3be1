/*
 * Loads two paged lists for one post, the zan list and the comment list, by sending id and page to
 * a model built with this presenter. The comment request also sends uid. Each result or failure is
 * forwarded to the matching view method. Neither list shows or hides a progress indicator.
 */
package com.lorvoria.circle.presenter;

import com.lorvoria.circle.contract.ZanListContract;
import com.lorvoria.circle.entity.CommentBean;
import com.lorvoria.circle.entity.ZanBean;
import com.lorvoria.circle.model.ZanListModel;

public class ZanListPresenter implements ZanListContract.Presenter{
    private ZanListContract.View view;
    private ZanListContract.Model mode;

    public ZanListPresenter(ZanListContract.View view){
        this.view=view;
        this.mode = new ZanListModel(this);
    }

    @Override
    public void zanListToServer(String id, String page) {
        mode.getZanList(id, page);
    }

    @Override
    public void zanListSucceed(ZanBean data) {

        view.showZanSuccessView(data);
    }

    @Override
    public void zanListFailure() {
        view.showZanFailureView();

    }

    @Override
    public void commentListToServer(String id, String page, String uid) {
        mode.getCommentList(id, page,uid);
    }

    @Override
    public void commentListSucceed(CommentBean data) {
        view.showCommentSuccessView(data);
    }

    @Override
    public void commentListFailure() {
        view.showCommentFailureView();
    }
}
