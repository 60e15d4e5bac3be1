/*
 * Passes seid, uid, catid and page to DiscussModel. That model is built with the same view and
 * reports results to it. No progress call is made.
 */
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
    public void getDataToServer(String seid, String uid, String catid, String page) {
        // The model takes uid before catid and page, matching this method's order.
        discussModel.getData(seid, uid, catid,page);
    }


}
