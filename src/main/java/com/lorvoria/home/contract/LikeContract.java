/*
 * Like request split into Model, Presenter and View, taking uid, type, id and an Android Context.
 */
package com.lorvoria.home.contract;

import android.content.Context;

public interface LikeContract {

    interface Model {

        /**
         * Context comes last, after uid, type and id.
         */
        void getData(String uid, String type, String id, Context context);
    }

    interface Presenter {

        void getDataToServer(String uid, String type, String id, Context context);
    }

    interface View {

        /**
         * Success gets two Strings, flag then mes.
         */
        void showLikeSuccessView(String flag, String mes);

        void showLikeFailureView(int code);

    }
}
