/*
 * Loads a meeting's file data and downloads files through a MeetingFileModel bound to the same
 * view. Before each request it shows or hides progress on the view.
 */
package com.lorvoria.home.presenter;

import android.content.Context;

import com.lorvoria.home.contract.MeetingFileContract;
import com.lorvoria.home.model.MeetingFileModel;

public class MeetingFilePresenter implements MeetingFileContract.Presenter {
    private MeetingFileContract.View view;
    private MeetingFileContract.Model model;

    public MeetingFilePresenter(MeetingFileContract.View view) {
        this.view = view;
        model = new MeetingFileModel(view);
    }

    @Override
    public void getDataToServer(String id, boolean showProgress) {
        view.showProgress(showProgress);
        model.getFileData(id);
    }

    @Override
    public void getDownLoadFile(Context context, String url, String path, String fileName, boolean showProgress) {
        // Downloads reuse the same showProgress indicator as the data load, so both requests drive
        // one progress state on the view.
        view.showProgress(showProgress);
        // The Context, url, target path and fileName go to the model unchanged.
        model.getDownLoadFile(context, url, path, fileName);
    }

}
