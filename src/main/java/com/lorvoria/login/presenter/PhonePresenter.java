/*
 * Implements both presenter interfaces at once, and both views go to one shared model.
 * getDataToServer sends type, mobile, code and password, while getDataCodeToServer asks for a code
 * by type and mobile.
 */
package com.lorvoria.login.presenter;

import com.lorvoria.login.contract.PhoneContract;
import com.lorvoria.login.model.PhoneModel;

public class PhonePresenter implements PhoneContract.Presenter,PhoneContract.PresenterCode {

    private PhoneContract.View mView;
    private final PhoneModel phoneModel;

    public PhonePresenter(PhoneContract.View mView,PhoneContract.ViewCode viewCode) {
        this.mView = mView;
        phoneModel = new PhoneModel(mView,viewCode);
    }

    @Override
    public void getDataToServer(String type, String mobile, String code,String password) {
        phoneModel.getData(type,mobile,code,password);
    }

    @Override
    public void getDataCodeToServer(String type, String mobile) {
        phoneModel.getDataCode(type,mobile);
    }
}
