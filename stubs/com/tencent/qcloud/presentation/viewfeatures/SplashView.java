/*
 * Stand-in for SplashView of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: the choices of the start screen.
 */
package com.tencent.qcloud.presentation.viewfeatures;

public interface SplashView {

    boolean isUserLogin();

    void navToHome();

    void navToLogin();
}
