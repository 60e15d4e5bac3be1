package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.LableContract;
import com.lorvoria.home.model.LableModel;

public class LablePresenter implements LableContract.Presenter, LableContract.SelectPresenter, LableContract.AddPresenter, LableContract.DeletePresenter {
    private final LableModel lableModel;

    /**
     * One model holds all four views. This presenter keeps none itself, so every result and error
     * reaches the views only through the model.
     */
    public LablePresenter(LableContract.View view, LableContract.SelectView selectView, LableContract.AddView addView, LableContract.DeleteView deleteView) {
        //LablePresenter方法中调用了模型方法
        lableModel = new LableModel(view, selectView, addView, deleteView);
    }

    @Override
    public void getDataToServer(String uid) {
        lableModel.getData(uid);
    }

    @Override
    public void getSelectDataToServer(String uid, String title, String keyword) {
        lableModel.getSelectData(uid, title, keyword);
    }

    @Override
    public void getAddDataToServer(String uid, String title, String keyword) {
        lableModel.getAddData(uid, title, keyword);
    }

    @Override
    public void getDeleteDataToServer(String str_update_id, String uid) {
        // Here the update id comes before the uid, unlike the other three calls.
        lableModel.getDeleteData(str_update_id, uid);
    }
}
