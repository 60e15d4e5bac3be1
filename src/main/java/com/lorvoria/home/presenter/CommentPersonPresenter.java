/*
 * Sends a comment reply to CommentPersonModel. The model is built with this view, so it reports
 * results to the view directly.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.CommentPersonContract;
import com.lorvoria.home.model.CommentPersonModel;

public class CommentPersonPresenter implements CommentPersonContract.Presenter {
    private CommentPersonContract.View mView;
    private final CommentPersonModel commentPersonModel;

    public CommentPersonPresenter(CommentPersonContract.View mView) {

        this.mView = mView;
        commentPersonModel = new CommentPersonModel(this. mView);
    }

    @Override
    public void getDataToServer(String targetType,String shfwId,String uid,String realname,String word,String targetUid, String targetRealname, String targetReplyId, String parentId, int position) {

        // The nine strings and the int position keep the order received. Swapping two of the
        // strings would still compile, so the order must match the model's parameter list exactly.
        commentPersonModel.getData(targetType,shfwId,uid,realname,word,targetUid, targetRealname, targetReplyId,parentId, position);
    }


}
