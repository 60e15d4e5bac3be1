package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.DiscussSheContract;
import com.lorvoria.home.model.DiscussSheModel;

public class DiscussShePresenter implements DiscussSheContract.Presenter {
    private DiscussSheContract.View mView;
    private final DiscussSheModel discussSheContract;

    public DiscussShePresenter(DiscussSheContract.View mView) {
        this. mView = mView;
        // The model holds the view and reports to it directly. This presenter only forwards the
        // page.
        discussSheContract = new DiscussSheModel(this. mView);
    }

    @Override
    public void getDataToServer(String page) {
        discussSheContract.getData(page);
    }


}
