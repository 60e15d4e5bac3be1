package com.lorvoria.mine.contract;

import com.lorvoria.mine.entity.InteractionListBean;

public interface InteractionContract {
    interface Presenter {
        void getDataToServer(String userId, String type, String page);
        /**
         * The presenter and the Model take the same order: userId, type, id, then the list
         * position.
         */
        void setButtonState(String userId, String type, String id, int position,boolean isShowProgress);
    }

    interface Model {
        void getData(String userId, String type, String page);
        void setButtonState(String userId, String type,String id,int position);
    }

    interface View {
        void showSuccessView(InteractionListBean bean);
        void showFailureView(String message);
        void showProgress(boolean isShow);
        /**
         * Success of a state change comes back with the list position as well as the state.
         */
        void showStateSuccessView(String state,int position);
    }
}
