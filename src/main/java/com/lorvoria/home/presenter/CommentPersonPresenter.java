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
    public void getDataToServer(String uid,String str_id,String role,String nick_name,String title,String grade, String type, String content, String date, int mCount) {

        // All ten values go to the model in the order received. Swapping two of the strings here
        // would not be caught by the compiler.
        commentPersonModel.getData(uid,str_id,role,nick_name,title,grade, type, content,date, mCount);
    }


}
