package com.lorvoria.home.contract;

import android.content.Context;

public interface LikeContract {

    interface Model {

        /**
         * Context comes last, after id, flag and userId.
         */
        void getData(String id, String flag, String userId, Context context);
    }

    interface Presenter {

        void getDataToServer(String id, String flag, String userId, Context context);
    }

    interface View {

        /**
         * The flag comes back together with the message.
         */
        void showLikeSuccessView(String flag, String mes);

        void showLikeFailureView(int code);

    }
}
