package com.lorvoria.home.contract;

/**
 * Presenter.getJoinGroup takes the Model arguments after a leading isShowPrrogress flag.
 */
public interface ApplyGroupContract {

    interface Model {

        void getJoinGroup( String groupId, String userId, String desc);
    }

    interface Presenter {

        void getJoinGroup(boolean isShowPrrogress, String groupId, String userId, String desc);
    }

    interface View {
        void showJoijGroupSuccess(String ret, String info);

        void showJoijGroupFailureView();

        void showJoijGroupProgress(boolean isShowProgress);

    }
}
