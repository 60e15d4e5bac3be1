/*
 * Presenter that shows the view's progress indicator and then forwards each get or set request
 * unchanged to its model.
 */
package com.lorvoria.more_info_filling.presenter;

import com.lorvoria.more_info_filling.contract.FillingContract;
import com.lorvoria.more_info_filling.model.FillingMode;

public class FillingPresenter implements FillingContract.Presenter {
    private FillingContract.View view;
    private FillingContract.Model model;
   public FillingPresenter(FillingContract.View view){
      this.view = view;
      // The model gets the same view, so server results reach the view without passing back
      // through this presenter.
      this.model = new FillingMode(view);
   }
    @Override
    public void getFillingDataToServer(String uid,String op) {
        view.showProgress(true);
        model.getFillingData(uid, op);
    }
    @Override
    public void setFillingDataToServer(String uid, String op,String data) {
        view.showProgress(true);
        model.setFillingData(uid, op, data);
    }
}
