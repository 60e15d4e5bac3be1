/*
 * Lists, deletes, edits and adds entries of one user field on the server, and reports each result
 * to the view passed to the constructor. Every call runs its request on an IO thread and its
 * callbacks on the Android main thread. The list call passes the parsed list straight through. The
 * three write calls each read a JSON object from the body and turn the result into a fixed Chinese
 * success or failure message for the view. Apart from the message text, the view is not told which
 * call a result belongs to.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.WorkExperienceUpdateContract;
import com.lorvoria.mine.entity.WorkExperienceBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class WorkExperienceUpdateModel implements WorkExperienceUpdateContract.Model {
    /**
     * Shared by all four calls. Results reach it in whatever order the server answers, with
     * nothing that links a message to the request that caused it.
     */
    private WorkExperienceUpdateContract.View view;

    public WorkExperienceUpdateModel(WorkExperienceUpdateContract.View view) {
        this.view = view;
    }

    @Override
    public void listData(String mod, String uid, String field) {
        // The mod, uid and field triple picks which list the server returns. The delete, edit and
        // add calls take the same triple so that they act on that list.
        RetrofitHelper.getOAApi().activitiesListData(mod, uid, field)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<WorkExperienceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<WorkExperienceBean> bean) {
                        // The list is passed on without a null or empty check, so an empty list
                        // reaches the view as a normal result.
                        view.showListDataSuccess(bean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the list call use showUpdateFail, the same view method the
                        // write calls use for their failures.
                        view.showUpdateFail("获取数据失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteData(String mod, String uid, String field, String id) {
        RetrofitHelper.getOAApi().activitiesdetaleListData(mod, uid, field, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // For example, a body of {"status":"1"} leads to showUpdateSuccess
                            // with the delete success text, while {"status":"0"} leads to
                            // showUpdateFail.
                            JSONObject jsonObject = new JSONObject(body.string());
                            // getString throws when the key is missing, and the JSONObject
                            // constructor throws when the body is not a JSON object. Both are
                            // caught below and reported as a failed delete.
                            String status = jsonObject.getString("status");
                            if ("1".equals(status)) {
                                view.showUpdateSuccess("删除成功");
                            } else {
                                view.showUpdateFail("删除失败");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            view.showUpdateFail("删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUpdateFail("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateDataToServer(String mod, String uid, String field, String id, String startTime, String endTime, String content) {
        // id names the entry to change. The start time, end time and content are sent as given,
        // with no check on their format or order here.
        RetrofitHelper.getOAApi().activitiesupdateListData(mod, uid, field, id, startTime, endTime, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Same status check as the delete call; only the message texts differ.
                            // A change to the success rule must therefore be made in all three
                            // write calls.
                            JSONObject jsonObject = new JSONObject(body.string());
                            String status = jsonObject.getString("status");
                            if ("1".equals(status)) {
                                view.showUpdateSuccess("修改成功");
                            } else {
                                view.showUpdateFail("修改失败");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            view.showUpdateFail("修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUpdateFail("修改失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void newDataToServer(String mod, String uid, String field, String startTime, String endTime, String content) {
        // Adding takes no id argument, unlike the update and delete calls.
        RetrofitHelper.getOAApi().activitiesAddListData(mod, uid, field, startTime, endTime, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            // "1" from the server is the only success value.
                            String status = jsonObject.getString("status");
                            if ("1".equals(status)) {
                                view.showUpdateSuccess("提交成功");
                            } else {
                                view.showUpdateFail("提交失败");
                            }
                        }catch (Exception e){
                            // Read errors, parse errors and a missing key all end here with the
                            // same message as a status other than "1", so the view cannot tell
                            // these cases apart.
                            e.printStackTrace();
                            view.showUpdateFail("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUpdateFail("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
