/*
 * Deletes a single comment: the view's request shows progress and goes to a model built with this
 * presenter, and either callback hides progress before informing the view. Success passes the
 * response and the comment's pid back, so the view can tell which comment was removed.
 */
package com.lorvoria.circle.presenter;

import com.lorvoria.circle.contract.CommentDeleteContract;
import com.lorvoria.circle.model.CommentDeleteModel;

import okhttp3.ResponseBody;

public class CommentDeletePresenter implements CommentDeleteContract.Presenter {
    private CommentDeleteContract.Model mode;
    private CommentDeleteContract.View view;

    public CommentDeletePresenter(CommentDeleteContract.View view){
        this.view =view;
        this.mode = new CommentDeleteModel(this);
    }

    @Override
    public void commentDeleteFailure() {
        view.showProgress(false);
        // Failure uses the no-argument overload of showCommentDeleteView, so the view tells the
        // outcomes apart by which overload runs.
        view.showCommentDeleteView();
    }

    @Override
    public void commentDeleteSucceed(ResponseBody strJson, String pid) {
        view.showProgress(false);
        view.showCommentDeleteView(strJson,pid);
    }

    @Override
    public void commentDeleteServer(String pid) {
        view.showProgress(true);
        mode.commentDelete(pid);
    }
}
