package com.lorvoria.mine.contract;

import com.lorvoria.mine.entity.InteractionListBean;

public interface InteractionContract {
    interface Presenter {
        void getDataToServer(String userId, String token, String type);
        /**
         * The presenter takes id first, but the Model takes userId, token, then id, so arguments
         * must be reordered when forwarding.
         */
        void setButtonState(String id, String userId, String token, int stateNum,boolean isShowProgress);
    }

    interface Model {
        void getData(String userId, String token, String type);
        void setButtonState(String userId, String token,String id,int stateNum);
    }

    interface View {
        void showSuccessView(InteractionListBean bean);
        void showFailureView(String message);
        void showProgress(boolean isShow);
        /**
         * Success of a state change comes back with an int as well as the message.
         */
        void showStateSuccessView(String message,int type);
    }
}
