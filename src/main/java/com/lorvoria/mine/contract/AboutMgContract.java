/*
 * Declares three roles for sending click and usage counts to a server. A screen calls the
 * Presenter, the Model makes the matching call, and the View receives the outcome. Each Presenter
 * method has a Model counterpart with the same arguments, though several names differ, such as
 * getAdoutClickNumToServer and adoutClickNum. The View gets a string on success and nothing on
 * failure.
 */
package com.lorvoria.mine.contract;

public interface AboutMgContract {
    interface Presenter {
        void getHomePageClickToServer(String userId);
        void getAdoutClickNumToServer(String userId);
        void getFeedbackClickNumToServer(String userId);
        void getContactMainSearchNumToServer(String userId);
        void getPublicOpinionClickToServer(String userId);
        void getPublicOpinionSubmitClickToServer(String userId);
        void setFingerLoginClickNumToServer(String userId);
        void setAddFriendNumToServer(String userId,String numUserId);
        void getSocietyGroupButtonNumToServer(String userId,String greopId);
    }

    interface Model {
        void getHomePageClick(String userId);
        void adoutClickNum(String userId);
        void feedbackClickNum(String userId);
        void getContactMainSearchNum(String userId);
        void getPublicOpinionClick(String userId);
        void getPublicOpinionSubmitClick(String userId);
        void setFingerClickNum(String userId);
        void setAddFriendNum(String userId,String numUserId);
        void getSocietyGroupButtonNum(String userId,String greopId);
    }

    interface View {
        void showSuccessView(String s);
        void showFailureView();

    }
}
