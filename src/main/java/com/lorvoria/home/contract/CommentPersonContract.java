package com.lorvoria.home.contract;

import com.lorvoria.home.entity.WebViewBean;

/** Replying to a comment of a social-service article (commitCommentPerson). */
public interface CommentPersonContract {

    interface Model {

        void getData(String userId, String id, String content, String type, String replyCommentId, String commentName,
                     String replyId, String reply, String time, int position);
    }

    interface Presenter {

        void getDataToServer(String uid, String str_id, String role, String nick_name, String title, String grade,
                             String type, String content, String date, int mCount);
    }

    interface View {
        void showSuccessView(WebViewBean data, int position);

        void showFailureView(int code);
    }
}
