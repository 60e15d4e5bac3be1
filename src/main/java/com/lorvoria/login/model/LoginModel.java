/*
 * Performs a username and password login and reports the outcome to the presenter given to the
 * constructor rather than to a view. The request carries the fixed login type "username" plus the
 * registration id, coordinates and machine code. It runs on the IO scheduler and calls back on the
 * Android main thread. The LoginBean's result code e decides between loginSucceed and
 * loginFailure. Stream errors and exceptions both become loginFailure(4).
 */
package com.lorvoria.login.model;

import android.util.Log;

import com.lorvoria.login.contract.LoginContract;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 正常登录
 */

public class LoginModel implements LoginContract.Model {

    private LoginContract.Presenter presenter;

    public LoginModel(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void login(String username, String password, String machineCode, String registrationId, String lng,String lat) {
        // This value is sent as the first argument on every call from this class.
        String loginType="username";
        // machineCode is the third parameter of this method but goes last to appLogin, as phoneIP.
        RetrofitHelper.getOAApi().appLogin(loginType, username, password, registrationId, lng, lat,machineCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("onSubscribe",d.toString());
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        try {
                            // Codes 0, 4, 5 and 6 all count as success, and the whole bean goes to
                            // loginSucceed. Any other code is passed as is, so for example e == 1
                            // calls loginFailure(1).
                            if ((loginBean.getE() == 0 || loginBean.getE() == 4 || loginBean.getE() == 5 || loginBean.getE() == 6)) {
                                presenter.loginSucceed(loginBean);
                            } else {
                                presenter.loginFailure(loginBean.getE());
                            }
                        } catch (Exception e) {
                            // Any exception from reading the bean or thrown by the presenter
                            // callbacks inside the try is reported as loginFailure(4).
                            e.printStackTrace();
                            presenter.loginFailure(4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.loginFailure(4);
                    }

                    @Override
                    public void onComplete() {
                        // This runs after onNext on normal completion and only logs. It does not
                        // notify the presenter.
                        LogUtil.d("成功");
                    }
                });

    }

}
