/*
 * Home screen presenter. It shows progress before the main data load, and it sends banner clicks
 * without any progress call. Unlike the other presenters here, its model also gets this presenter.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.HomeFragmentContract;
import com.lorvoria.home.model.HomeFragmentModel;

public class HomeFragmentPresenter implements HomeFragmentContract.Presenter {


    private HomeFragmentContract.Model model;
    private HomeFragmentContract.View view;

    public HomeFragmentPresenter(HomeFragmentContract.View view) {
        // The model receives both this presenter and the view, so it can report through either of
        // them.
        this.model = new HomeFragmentModel(this, view);
        this.view = view;
    }


    @Override
    public void getDataToServer(boolean isShow, String seid, String uid) {
        view.showProgress(isShow);
        model.getData(seid, uid);
    }

    @Override
    public void getBannerClickToServer(String uid, String item_id) {
        model.getBannerClick(uid, item_id);
    }
}
