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
        // The model reports straight to this view.
        model = new WorkExperienceUpdateModel(view);
    }

    @Override
    public void listData(String userid, String token, String resume, boolean isRefresh) {
        // Every action shows progress before its request starts. isRefresh never reaches the
        // model.
        view.showProgress(isRefresh);
        model.listData(userid, token, resume);
    }

    @Override
    public void deleteData(String userid, String token, String resume, String itemid, boolean isRefresh) {
        view.showProgress(isRefresh);
        model.deleteData(userid, token, resume, itemid);
    }

    @Override
    public void updateDataToServer(String userid, String token, String resume, String status, String company_name, String company_start_to_end, String company_role, boolean isRefresh) {
        view.showProgress(isRefresh);
        // Editing needs the resume value, but adding below does not.
        model.updateDataToServer(userid, token, resume, status, company_name, company_start_to_end, company_role);
    }

    @Override
    public void newDataToServer(String userid, String token, String status, String company_name, String company_start_to_end, String company_role, boolean isRefresh) {
        view.showProgress(isRefresh);
        // The arguments keep the model's order: status first, then company name, period and role.
        model.newDataToServer(userid, token, status, company_name, company_start_to_end, company_role);
    }
}
