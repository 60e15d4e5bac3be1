/*
 * Hands a like request to a LikeModel built around the same view, passing uid, type, id and the
 * Context unchanged.
 */
package com.lorvoria.home.presenter;

import android.content.Context;

import com.lorvoria.home.contract.LikeContract;
import com.lorvoria.home.model.LikeModel;

public class LikePresenter implements LikeContract.Presenter{

    private LikeContract.View mView;
    private final LikeModel likeModel;

    public LikePresenter(LikeContract.View View){
        mView=View;
        likeModel=new LikeModel(mView);
    }

    @Override
    public void getDataToServer( String uid, String type, String id, Context mContext) {
        // No progress is set before this call, unlike the presenters here that take a showProgress
        // flag.
        likeModel.getData(uid, type, id, mContext);
    }
}
