package com.lorvoria.circle.contract;

import okhttp3.ResponseBody;

/** Commenting on a circle post from its detail screen; the model reports straight to the view. */
public interface CircleDiscussContract {

    interface View {

        void commentCircleSuccessView(ResponseBody result);

        void commentCircleFailureView();
    }

    interface Model {

        void commentCircle(String uid, String id, String content, String reply_id, String reply_uid, String children_reply_id);
    }

    interface Presenter {

        void commentCircleToServer(String issus_id, String uid, String text, String pid, String reply_id, String reply_name);
    }
}
