/*
 * Passes three kinds of request to a MeetingFourModel built from the same view: a list with
 * explicit fields, a year list and a map-based list. None of them makes a progress call.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.MeetingFourContract;
import com.lorvoria.home.model.MeetingFourModel;

import java.util.Map;

public class MeetingFourPresenter implements MeetingFourContract.Presenter {

    private MeetingFourContract.View view;
    private MeetingFourContract.Model model;

    public MeetingFourPresenter(MeetingFourContract.View view) {
        this.view = view;
        model = new MeetingFourModel(view);
    }

    @Override
    public void getDataToServer(String seid, String uid, String catid, String page, String year) {
        // This overload spells out seid, uid, catid, page and year, while the Map overload below
        // lets callers supply the parameters as key/value pairs.
        model.getData(seid, uid, catid, page, year);
    }

    @Override
    public void getYearToServer() {
        // The year request takes no arguments from the caller.
        model.getYear();
    }

    @Override
    public void getDataToServer(Map<String, String> map) {
        model.getData(map);
    }
}
