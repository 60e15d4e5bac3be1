/*
 * Declares the view, model and presenter interfaces for two requests about one post, its likers
 * and its comment detail. Each request has a ToServer entry, a Succeed/Failure pair on Presenter
 * and a SuccessView/FailureView pair on View.
 */
package com.lorvoria.circle.contract;

import com.lorvoria.circle.entity.CommentBean;
import com.lorvoria.circle.entity.ZanBean;

/** A post's likers (praise_list) and its detail with comments (zuzhiquan_detail). */
public interface ZanListContract {

    interface View {

        void showProgress(boolean show);

        void showZanSuccessView(ZanBean bean);

        void showZanFailureView();

        void showCommentSuccessView(CommentBean bean);

        void showCommentFailureView();
    }

    interface Model {

        void getZanList(String circleId, String page);

        /**
         * Unlike getZanList, the comment request also sends a userId.
         */
        void getCommentList(String circleId, String page, String userId);
    }

    interface Presenter {

        void zanListToServer(String id, String page);

        void zanListSucceed(ZanBean data);

        void zanListFailure();

        void commentListToServer(String id, String page, String uid);

        void commentListSucceed(CommentBean data);

        void commentListFailure();
    }
}
