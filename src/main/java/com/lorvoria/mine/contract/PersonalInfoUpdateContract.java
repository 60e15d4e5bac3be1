package com.lorvoria.mine.contract;

public interface PersonalInfoUpdateContract {
    interface Presenter {
        void updateDataToServer(String userId, String from, String value, boolean isShowProgress);
        /**
         * Same as updateDataToServer but also sends unit; both report through the same view
         * callbacks.
         */
        void updateDataUnitToServer(String userId, String from, String value,String unit, boolean isShowProgress);
    }

    interface Model {
        void update(String userId, String from, String value);
        /**
         * Keeps the ToServer suffix, unlike update.
         */
        void updateDataUnitToServer(String userId, String from, String value,String unit);
    }

    interface View {
        void showUpdateSuccess();
        void showUpdateFail();
        void showProgress(boolean isShow);
    }
}
