/*
 * Shows progress, then passes the user id with the old and new password to the model, which tells
 * the view whether the change went through.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.UpdatePwdContract;
import com.lorvoria.mine.model.UpdatePwdContractModel;

/**
 * 修改密码
 */

public class UpdatePwdContractPresenter implements UpdatePwdContract.Presenter {
    private UpdatePwdContract.Model model;
    private UpdatePwdContract.View view;

    public UpdatePwdContractPresenter(UpdatePwdContract.View view) {
        this.view = view;
        model = new UpdatePwdContractModel(view);
    }

    @Override
    public void getDataToServer(String usreId, String old, String newPwd, boolean isRefresh) {
        view.showProgress(isRefresh);
        // Nothing checks that old and newPwd differ before the request is made.
        model.update(usreId, old, newPwd);
    }
}
