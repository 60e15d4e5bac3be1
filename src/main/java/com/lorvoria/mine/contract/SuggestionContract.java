/*
 * Declares roles for sending one string s for a user. The View gets a string on success, a bare
 * failure, or a progress change.
 */
package com.lorvoria.mine.contract;

public interface SuggestionContract {
    interface Presenter {
        void sendDataToServer(String userId, String s, boolean isShowProgress);
    }

    interface Model {
        void send(String userId, String s);
    }

    interface View {
        void showSuccessView(String s);
        void showFailureView();
        void showProgress(boolean isShow);
    }
}
