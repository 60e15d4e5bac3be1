/*
 * Stand-in for SplashPresenter of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: sends the start screen home when
 * its user is logged in, else to the login.
 */
package com.tencent.qcloud.presentation.presenter;

import com.tencent.qcloud.presentation.viewfeatures.SplashView;

public class SplashPresenter {

    private final SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    public void start() {
        if (view.isUserLogin()) {
            view.navToHome();
        } else {
            view.navToLogin();
        }
    }
}
