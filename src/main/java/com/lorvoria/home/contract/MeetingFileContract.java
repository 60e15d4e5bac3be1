/*
 * Interfaces for a MeetingFileBean request by id and a file download that takes an Android
 * Context, url, path and fileName.
 */
package com.lorvoria.home.contract;

import android.content.Context;

import com.lorvoria.home.entity.MeetingFileBean;

public interface MeetingFileContract {

    interface Model {

        void getFileData(String id);

        void getDownLoadFile(Context context, String url,String path, String fileName);
    }

    interface Presenter {

        void getDataToServer(String id, boolean isShowPrrogress);

        /**
         * Takes the Model's four download arguments, then isShowPrrogress.
         */
        void getDownLoadFile(Context context, String url,String path, String fileName,boolean isShowPrrogress);
    }

    interface View {
        void showProgress(boolean isShowPrrogress);

        void showSuccessView(MeetingFileBean bean);

        /**
         * Takes no arguments.
         */
        void showFailureView();

        /**
         * Reports the path and the file name, and no download failure callback is declared.
         */
        void showDownLoadSuccessView(String path,String fileName);
    }
}
