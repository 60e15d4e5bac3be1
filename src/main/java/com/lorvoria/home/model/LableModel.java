/*
 * Sends label requests for a user and hands each result to one of four views given at
 * construction. Every call gets its request from RetrofitHelper.getOAApi(), runs it on the RxJava
 * IO scheduler and observes it on the Android main thread, so the view methods run on the UI
 * thread. The list call receives a typed LableBean. Select, add and delete each receive a raw
 * ResponseBody, parse it as JSON and pass on the string stored under one key. Network errors and
 * parse errors both end in the matching failure callback with the argument 4.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.LableContract;
import com.lorvoria.home.entity.LableBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements four model contracts at once; each request reports only to the view of its own
 * contract, so the list, select, add and delete flows never share a callback.
 */
public class LableModel implements LableContract.Model ,LableContract.SelectModel,LableContract.AddModel,LableContract.DeleteModel{
    /**
     * Receives only the result of getData; the other three views are used by select, add and
     * delete respectively.
     */
    private final LableContract.View mView;
    private final LableContract.SelectView mSelectView;
    private final LableContract.AddView mAddView;
    private final LableContract.DeleteView mDeleteView;

    /**
     * All four views are stored as given, and each is read only inside the callbacks of its own
     * request.
     */
    public LableModel(LableContract.View mView, LableContract.SelectView mSelectView,LableContract.AddView mAddView,LableContract.DeleteView mDeleteView) {
        this.mView = mView;
        this.mSelectView = mSelectView;
        this.mAddView = mAddView;
        this.mDeleteView = mDeleteView;
    }

    @Override
    public void getData(String uid) {
        RetrofitHelper.getOAApi().lableList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LableBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LableBean lableBean) {
                        mView.showSuccessView(lableBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSelectData(String user_id, String labelName, String labelType) {
        // Sends user id, label name and label type to lableSelectList; the outcome is decided in
        // onNext by reading the body, not by the type of the response.
        RetrofitHelper.getOAApi().lableSelectList(user_id,labelName,labelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody lableBean) {
                        // ResponseBody.string() reads and closes the whole body, so it can be read
                        // only once. If the body is not JSON or lacks "update", the exception is
                        // printed and the select view gets the failure callback.
                        try {
                            String s = lableBean.string();
                            JSONObject jsonObject = new JSONObject(s);
                            String flag = jsonObject.getString("update");
                            // Example: a body {"update":"1"} passes "1" to showSelectSuccessView;
                            // the value is not checked here, so its meaning is left to the view.
                            mSelectView.showSelectSuccessView(flag);
                        }catch (Exception e){
                            e.printStackTrace();
                            mSelectView.showSelectFailureView(4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request gives the same argument 4 as a parse failure in onNext,
                        // so the select view cannot tell the two cases apart.
                        mSelectView.showSelectFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAddData(String uid, String labelName, String labelType) {
        // Same flow as select, but against lableAddList and with the add view as the only
        // receiver.
        RetrofitHelper.getOAApi().lableAddList(uid,labelName,labelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody lableBean) {
                        try {
                            String s = lableBean.string();
                            JSONObject jsonObject = new JSONObject(s);
                            // Add reads the "ins" key. A missing key or a non-JSON body ends in
                            // the catch, and the add view gets the failure callback.
                            String flag = jsonObject.getString("ins");
                            // Example: a body {"ins":"ok"} results in showAddSuccessView("ok").
                            mAddView.showAddSuccessView(flag);
                        }catch (Exception e){
                            e.printStackTrace();
                            mAddView.showAddFailureView(4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors and parse errors both reach the add view as 4.
                        mAddView.showAddFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getDeleteData(String uid,String labelName) {
        // Delete sends only the user id and the label name; unlike select and add, no label type
        // is passed.
        RetrofitHelper.getOAApi().lableDeleteList(uid,labelName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody lableBean) {
                        try {
                            String s = lableBean.string();
                            JSONObject jsonObject = new JSONObject(s);
                            // Delete reads the "del" key. As with select and add, a parse failure
                            // is printed and reported to the delete view as a failure.
                            String flag = jsonObject.getString("del");
                            // The "del" string goes to the view unchanged; for example,
                            // {"del":"1"} yields "1".
                            mDeleteView.showDeleteSuccessView(flag);
                        }catch (Exception e){
                            e.printStackTrace();
                            mDeleteView.showDeleteFailureView(4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with the other operations, the Throwable is dropped and the delete
                        // view receives only 4.
                        mDeleteView.showDeleteFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
