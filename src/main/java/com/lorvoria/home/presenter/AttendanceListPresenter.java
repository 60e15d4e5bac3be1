/*
 * Sends one attendance record map to AttendanceListModel after asking the view to show progress as
 * isShow asks. The model is built with the same view, so it reports results to the view directly.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.AttendanceListContract;
import com.lorvoria.home.model.AttendanceListModel;

import java.util.Map;

public class AttendanceListPresenter implements AttendanceListContract.Presenter {

    private AttendanceListContract.View view;
    private AttendanceListContract.Model model;
    public AttendanceListPresenter(AttendanceListContract.View view) {
        this.view = view;
        model= new AttendanceListModel(view);
    }

    @Override
    public void getOnceAttendanceDataToServer(boolean isShow, Map<String, String> stringStringMap) {
        // Progress is requested before the model call, so the view sees it before any result
        // arrives.
        view.showGetProgress(isShow);
        model.getOnceAttendance(stringStringMap);
    }
}
