package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.CommentContract;
import com.lorvoria.home.model.CommentModel;

public class CommentPresenter implements CommentContract.Presenter {
    private CommentContract.View mView;
    private final CommentModel commentModel;

    public CommentPresenter(CommentContract.View view) {

        this.mView = view;
         commentModel=new CommentModel(this. mView);
    }


    @Override
    public void getDataToServer(String shfwId, String page) {

        // page stays a String and goes to the model unchanged with the shfwId.
        commentModel.getData(shfwId,page);
    }
}
