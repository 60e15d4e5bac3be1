/*
 * Backs a web page screen through one WebViewModel that holds both the main view and the collect
 * view. getDataToServer forwards the target type, shfwId, uid, realname and word.
 * getDataToServerCollect forwards uid and listId, each unchanged, to the matching model method.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.WebViewContract;
import com.lorvoria.home.model.WebViewModel;

/**
 * 网页
 */

public class WebViewPresenter implements WebViewContract.Presenter, WebViewContract.PresenterCollect {
    private final WebViewModel webViewModel;
    private final WebViewContract.View mView;
    private final WebViewContract.ViewCollect mViewCollect;

    public WebViewPresenter(WebViewContract.View mView, WebViewContract.ViewCollect mViewCollect) {
        this.mView = mView;
        this.mViewCollect = mViewCollect;
        this.webViewModel = new WebViewModel(mView,mViewCollect);
    }

    @Override
    public void getDataToServer(String targetType, String shfwId, String uid, String realname, String word) {
        webViewModel.getData(targetType,shfwId,uid,realname,word);
    }

    @Override
    public void getDataToServerCollect(String uid, String listId) {
        webViewModel.getDataCollect(uid,listId);
    }
}
