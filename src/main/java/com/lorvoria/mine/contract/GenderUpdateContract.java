package com.lorvoria.mine.contract;

public interface GenderUpdateContract {
    interface Presenter {
        /**
         * The Model takes the same order, userId, field, gender, without the progress flag.
         */
        void updateDataToServer(String userId, String field, String gender, boolean isShowProgress);
    }

    interface Model {
        void update(String userId, String field, String gender);
    }

    interface View {
        void genderUpdateSuccess();

        void genderUpdateFail();

        void genderProgress(boolean isShow);
    }
}
