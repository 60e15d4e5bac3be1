/*
 * MVP contract for posting a reply to a comment. The View calls Presenter.getDataToServer with the
 * reply's fields, and the Presenter's counterpart is Model.getData with the same ten arguments.
 * The outcome reaches the View through showSuccessView with a WebViewBean or through
 * showFailureView with a code. Every request signature and the success callback carry position, so
 * the view can match the result to its list row.
 */
package com.lorvoria.home.contract;

import com.lorvoria.home.entity.WebViewBean;

/** Replying to a comment of a social-service article (commitCommentPerson). */
public interface CommentPersonContract {

    interface Model {

        void getData(String targetType, String shfwId, String uid, String realname, String word, String targetUid,
                     String targetRealname, String targetReplyId, String parentId, int position);
    }

    interface Presenter {

        void getDataToServer(String targetType, String shfwId, String uid, String realname, String word, String targetUid,
                             String targetRealname, String targetReplyId, String parentId, int position);
    }

    interface View {
        void showSuccessView(WebViewBean data, int position);

        void showFailureView(int code);
    }
}
