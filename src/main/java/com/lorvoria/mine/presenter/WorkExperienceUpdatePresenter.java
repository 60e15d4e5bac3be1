/*
 * Wraps the model's list, delete, edit and add calls for one user field. Each method first shows
 * progress on the view and then forwards its arguments, and isRefresh is never passed to the
 * model. Results reach the view from WorkExperienceUpdateModel, not through this class.
 */
package com.lorvoria.mine.presenter;

import com.lorvoria.mine.contract.WorkExperienceUpdateContract;
import com.lorvoria.mine.model.WorkExperienceUpdateModel;

/**
 * 最新活动修改与增添
 */

public class WorkExperienceUpdatePresenter implements WorkExperienceUpdateContract.Presenter {
    private WorkExperienceUpdateContract.Model model;
    private WorkExperienceUpdateContract.View view;


    public WorkExperienceUpdatePresenter(WorkExperienceUpdateContract.View view) {
        this.view = view;
        model = new WorkExperienceUpdateModel(view);
    }

    @Override
    public void listData(String mod, String uid, String field, boolean isRefresh) {
        view.showProgress(isRefresh);
        // None of the write methods below reloads the list afterwards; only this method requests
        // it.
        model.listData(mod, uid, field);
    }

    @Override
    public void deleteData(String mod, String uid, String field, String id, boolean isRefresh) {
        view.showProgress(isRefresh);
        // id picks the entry to delete within the list named by mod, uid and field.
        model.deleteData(mod, uid, field, id);
    }

    @Override
    public void updateDataToServer(String mod, String uid, String field, String id, String startTime, String endTime, String content, boolean isRefresh) {
        view.showProgress(isRefresh);
        // Editing needs the entry id, but adding below does not.
        model.updateDataToServer(mod, uid, field, id, startTime, endTime, content);
    }

    @Override
    public void newDataToServer(String mod, String uid, String field, String startTime, String endTime, String content, boolean isRefresh) {
        view.showProgress(isRefresh);
        // The arguments keep the model's order: mod, uid and field first, then start time, end
        // time and content.
        model.newDataToServer(mod, uid, field, startTime, endTime, content);
    }
}
