/*
 * Relays person-search requests to a SearchPersonModel that was given the view, so responses reach
 * the view without coming back through here. Both calls forward their arguments unchanged; page
 * and the filter values stay strings, and no checking or progress handling happens in this class.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.SearchPersonContract;
import com.lorvoria.home.model.SearchPersonModel;

/**
 * 搜索人员
 */

public class SearchPersonPresenter implements SearchPersonContract.Presenter{
    private final SearchPersonModel searchPersonModel;
    private SearchPersonContract.View mView;

    public SearchPersonPresenter(SearchPersonContract.View mView) {
        this.mView = mView;
        this.searchPersonModel = new SearchPersonModel(mView);
    }

    @Override
    public void getDataToServer(String name,String region, String zhuzhi, String hangye, String page) {
        searchPersonModel.getData(name,region,zhuzhi,hangye,page);
    }

    @Override
    public void getSearchPersonNumToServer(String uid) {
        searchPersonModel.getSearchPersonNum(uid);
    }


}
