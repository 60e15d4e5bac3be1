/*
 * Join-group request split into Model, Presenter and View interfaces, with String op, groupId and
 * username as its arguments.
 */
package com.lorvoria.home.contract;

public interface ApplyGroupContract {

    interface Model {

        void getJoinGroup( String op, String groupId, String username);
    }

    interface Presenter {

        /**
         * Takes the Model's three Strings in the same order, after a leading isShowPrrogress flag.
         */
        void getJoinGroup(boolean isShowPrrogress, String op, String groupId, String username);
    }

    interface View {
        void showJoijGroupSuccess(String ret, String groupId);

        void showJoijGroupFailureView();

        void showJoijGroupProgress(boolean isShowProgress);

    }
}
