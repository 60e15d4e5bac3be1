/*
 * Declares roles for changing a password given userId, yuanPwd and pwd. The Presenter adds a
 * progress flag, and the View gets a string on success or a bare failure.
 */
package com.lorvoria.mine.contract;

public interface UpdatePwdContract {
    interface Presenter {
        void getDataToServer(String userId, String yuanPwd, String pwd, boolean isShowProgress);
    }

    interface Model {
        void update(String userId, String yuanPwd, String pwd);
    }

    interface View {
        void showSuccessView(String s);
        void showFailureView();
        void showProgress(boolean isShow);
    }
}
