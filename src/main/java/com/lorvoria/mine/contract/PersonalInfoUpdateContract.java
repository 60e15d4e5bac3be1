package com.lorvoria.mine.contract;

public interface PersonalInfoUpdateContract {
    interface Presenter {
        void updateDataToServer(String userId, String field, String value, boolean isShowProgress);
        /**
         * Same as updateDataToServer but also sends mod, ahead of the user id; both report through
         * the same view callbacks.
         */
        void updateDataUnitToServer(String mod, String userId, String field,String value, boolean isShowProgress);
    }

    interface Model {
        void update(String userId, String field, String value);
        /**
         * Keeps the ToServer suffix, unlike update.
         */
        void updateDataUnitToServer(String mod, String userId, String field,String value);
    }

    interface View {
        void showUpdateSuccess();
        void showUpdateFail();
        void showProgress(boolean isShow);
    }
}
