/*
 * Declares roles for one call keyed by user id. The View gets a string on success and an int on
 * failure.
 */
package com.lorvoria.mine.contract;

public interface ResetBrowseContract {
    interface Presenter {
        void getDataToServer(String userId);
    }

    interface Model {
        void getData(String userId);
    }

    interface View {
        void showSuccessView(String s);
        void showFailureView(int i);
    }
}
