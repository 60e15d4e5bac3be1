package com.lorvoria.circle.contract;

import okhttp3.ResponseBody;

/** Commenting on a circle post from its detail screen; the model reports straight to the view. */
public interface CircleDiscussContract {

    interface View {

        void commentCircleSuccessView(ResponseBody result);

        void commentCircleFailureView();
    }

    interface Model {

        void commentCircle(String uid, String uid2, String realname, String realname2, String word, String issuer_id);
    }

    interface Presenter {

        void commentCircleToServer(String uid, String uid2, String realname, String realname2, String word, String issuer_id);
    }
}
