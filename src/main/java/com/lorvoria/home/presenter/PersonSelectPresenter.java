/*
 * Runs a paged person search and a rule check for a chosen entry through a PersonSelectModel built
 * from the same view. Each request has its own progress indicator.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.PersonSelectContract;
import com.lorvoria.home.entity.MeetingSelectBean;
import com.lorvoria.home.model.PersonSelectModel;

public class PersonSelectPresenter implements PersonSelectContract.Presenter {
    private PersonSelectContract.View view;
    private PersonSelectContract.Model model;

    public PersonSelectPresenter(PersonSelectContract.View view) {
        this.view = view;
        model = new PersonSelectModel(view);
    }

    /**
     * The tid is passed with each call rather than stored.
     */
    @Override
    public void getDataFromNet(String key, String page, String tid, boolean showProgress) {
        view.showProgress(showProgress);
        // key and page are strings handed to the model as is.
        model.getData(key, page, tid);
    }

    @Override
    public void getRuleFromNet(String uid, String uid2, String tid, boolean showRuleProgress, MeetingSelectBean.ListBean bean) {
        // showRuleProgress drives a different view method from showProgress, so the search and the
        // rule check set their progress independently.
        view.showRuleProgress(showRuleProgress);
        // The selected ListBean is passed along with uid, uid2 and tid, so the model gets the
        // chosen item together with the ids.
        model.ruleCheck(uid, uid2, tid, bean);
    }

}
