package com.lorvoria.circle.contract;

import okhttp3.ResponseBody;

/** Deleting one of my comments on a circle post. */
public interface CommentDeleteContract {

    interface View {

        void showProgress(boolean show);

        void showCommentDeleteView(ResponseBody result, String commentId);

        /** The delete failed. */
        void showCommentDeleteView();
    }

    interface Model {

        void commentDelete(String comment_id);
    }

    interface Presenter {

        void commentDeleteServer(String pid);

        void commentDeleteSucceed(ResponseBody strJson, String pid);

        void commentDeleteFailure();
    }
}
