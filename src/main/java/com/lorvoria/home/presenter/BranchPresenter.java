/*
 * Forwards train-file list work to BranchModel, which shares this view and reports results to it.
 * Submitting and deleting first call showFileProgress with isShow. The list, my-list and group
 * loads go straight to the model with no progress call.
 */
package com.lorvoria.home.presenter;

import com.lorvoria.home.contract.BranchContract;
import com.lorvoria.home.model.BranchModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @作用: Cla 火车文件列表
 */
public class BranchPresenter implements BranchContract.Presenter {

    private BranchContract.View view;
    private BranchContract.Model model;

    public BranchPresenter(BranchContract.View view) {
        this.view = view;
        model = new BranchModel(view);
    }

    @Override
    public void getDataToServer(String uid, String state, String page) {
        model.getData(uid, state, page);
    }

    @Override
    public void sebmitDataToSeaver(List<String> fileList1, Map<String, MultipartBody.Part> params, boolean isShow) {
        view.showFileProgress(isShow);
        // The path list and the part map reach the model unchanged.
        model.sebmitData(fileList1, params);
    }

    @Override
    public void getMyListDataToSeaver(String uid, String page) {
        model.getMyListData(uid, page);
    }

    @Override
    public void getGroupToSearver(String uid) {
        model.getGroupData(uid);
    }

    @Override
    public void deleteDataToSeaver(String id, String uid, boolean isShow) {
        view.showFileProgress(isShow);
        // The id-then-uid order of this method is kept for the model.
        model.deleteData(id, uid);
    }
}
