/*
 * Declares roles for updating a user's birth value and location. Both updates share the same View
 * callbacks, so a callback does not say which update finished.
 */
package com.lorvoria.mine.contract;

public interface BirthContract {
    interface Presenter {
        void updateDataToServer(String userId, String birth, boolean isShowProgress);

        void updateLocationDataToServer(String userId, String location, boolean isShowProgress);
    }

    interface Model {
        void update(String userId, String birth);

        void updateLocationDataToServer(String userId, String location);
    }

    interface View {
        void updateSuccess();

        void updateFail();

        void updateProgress(boolean isShow);
    }
}
