/*
 * Shows progress, then asks the model for one page of a user's history of the given type. The
 * model sends the results to the same view.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.ReadHistoryContract;
import com.lorvoria.mine.model.ReadHistoryModel;

/**
 * 专栏与影响力模块页面P层代码
 */

public class ReadHistoryPresenter implements ReadHistoryContract.Presenter {
    private ReadHistoryContract.Model model;
    private ReadHistoryContract.View view;

    public ReadHistoryPresenter(ReadHistoryContract.View view) {
        this.view = view;
        model = new ReadHistoryModel(view);
    }

    @Override
    public void getDataToServer(String userId, String type, String page, boolean isRefresh) {
        view.showProgress(isRefresh);
        // page is passed through untouched as a string, and no paging state is kept here.
        model.getData(userId, type, page);
    }

}
