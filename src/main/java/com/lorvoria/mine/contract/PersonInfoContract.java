/*
 * Declares roles for loading a user's MineBean and for uploading a photo passed as the imgBase
 * string. The Presenter methods take a progress flag that the Model lacks. Loading and uploading
 * each have their own success, failure and progress callbacks, and upload success carries an
 * UpdatePhotoBean.
 */
package com.lorvoria.mine.contract;

import com.lorvoria.home.entity.MineBean;
import com.lorvoria.mine.entity.UpdatePhotoBean;

public interface PersonInfoContract {
    interface Presenter {
        /**
         * message is not sent to the Model; only the view's showProgress takes it.
         */
        void getDataToServer(String userId, boolean isShowProgress, String message);
        void updateDataToServer(String imgBase, String userId , boolean isShowProgress, String message);
    }

    interface Model {
        void getData(String userId);
        void updatePhoto(String imgBase,String userId);
    }

    interface View {
        void showSuccessView(MineBean bean);
        void showFailureView();
        void showProgress(boolean isShow, String message);
        void showUpdateFail();
        void showUpdateSuccess(UpdatePhotoBean bean);
        void showUpdateProgress(boolean isShow, String message);
    }
}
