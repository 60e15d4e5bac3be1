/*
 * Declares roles for sending a sign JSON string and for fetching the user's sign list as strings.
 * Unlike most contracts here, the Model methods keep the isShowProgress flag. Sign and list each
 * have their own success and failure callbacks, with one shared progress callback.
 */
package com.lorvoria.mine.contract;

import java.util.List;

public interface SignContract {
    interface Presenter {
        void getSignToServer(String userId, String json, boolean isShowProgress);
        void getSignListToServer(String userId, boolean isShowProgress);
    }

    interface Model {
        void sign(String userId, String json, boolean isShowProgress);
        void signList(String userId, boolean isShowProgress);
    }

    interface View {
        void showSignSuccessView(String bean);

        void showSignListSuccessView(List<String> beans);

        void showSignFailureView();

        void showSignListFailureView();

        void showProgress(boolean isShow);
    }
}
