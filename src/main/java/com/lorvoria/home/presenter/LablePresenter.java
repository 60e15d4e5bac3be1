/*
 * One presenter serves four label contracts: list, select, add and delete. A single LableModel
 * gets all four views, and each call here goes to its own model method, which reports to the view
 * for that operation. No method shows progress.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.LableContract;
import com.lorvoria.home.model.LableModel;

public class LablePresenter implements LableContract.Presenter, LableContract.SelectPresenter, LableContract.AddPresenter, LableContract.DeletePresenter {
    /**
     * The only state this presenter holds. The views live in the model, not here.
     */
    private final LableModel lableModel;

    public LablePresenter(LableContract.View view, LableContract.SelectView selectView, LableContract.AddView addView, LableContract.DeleteView deleteView) {
        //LablePresenter方法中调用了模型方法
        lableModel = new LableModel(view, selectView, addView, deleteView);
    }

    @Override
    public void getDataToServer(String uid) {
        lableModel.getData(uid);
    }

    /**
     * Select and add take the same three strings in the same order, uid, labelName and labelType.
     */
    @Override
    public void getSelectDataToServer(String uid, String labelName, String labelType) {
        lableModel.getSelectData(uid, labelName, labelType);
    }

    @Override
    public void getAddDataToServer(String uid, String labelName, String labelType) {
        lableModel.getAddData(uid, labelName, labelType);
    }

    @Override
    public void getDeleteDataToServer(String uid, String labelName) {
        // Here too the uid comes first, as in the other three calls.
        lableModel.getDeleteData(uid, labelName);
    }
}
