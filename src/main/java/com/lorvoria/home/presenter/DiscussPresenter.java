package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.DiscussContract;
import com.lorvoria.home.model.DiscussModel;

public class DiscussPresenter implements DiscussContract.Presenter {
    private DiscussContract.View mView;
    private final DiscussModel discussModel;

    public DiscussPresenter(DiscussContract.View mView) {


        this.mView = mView;
        discussModel = new DiscussModel(this. mView);

    }

    @Override
    public void getDataToServer(String id, String content, String nick_name, String uid) {
        // The model takes content before nick_name and uid, matching this method's order.
        discussModel.getData(id, content, nick_name,uid);
    }


}
