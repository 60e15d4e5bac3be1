package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.CommentAllContract;
import com.lorvoria.home.model.CommentAllModel;

/**
 * 全部评论
 */
public class CommentAllPresenter implements CommentAllContract.PresenterAll {
    private final CommentAllModel commentAllModel;
    private final CommentAllContract.ViewAll mViewAll;

    public CommentAllPresenter(CommentAllContract.ViewAll viewAll) {
        this. mViewAll=viewAll;
        commentAllModel=new CommentAllModel( mViewAll);
    }

    @Override
    public void getDataToServerAll(String pid,int position) {

        // The pid and position go to the model unchanged. Results reach mViewAll through the model.
        commentAllModel.getDataAll(pid,position);
    }


}
