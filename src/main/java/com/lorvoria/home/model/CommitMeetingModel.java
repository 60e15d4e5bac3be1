/*
 * Serves a meeting form screen with two independent requests. getData loads an AddReceiptBean for
 * a user, tid, hzid and subuid. commitData posts a JSON string with the same kind of ids and
 * returns the raw reply text. Both run on the IO scheduler and report to the view on the main
 * thread. Neither request depends on the other having run first.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.CommitMeetingContract;
import com.lorvoria.home.entity.AddReceiptBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class CommitMeetingModel implements CommitMeetingContract.Model {
    /**
     * Assigned in the constructor and not reassigned elsewhere in this class.
     */
    private CommitMeetingContract.View view;

    public CommitMeetingModel(CommitMeetingContract.View view) {
        this.view = view;
    }

    //获取要会议类型
    @Override
    public void getData(String userId, String tid,String hzid,final String subuid) {
        // Arguments go to getBackContent in the order userId, tid, hzid, subuid.
        RetrofitHelper.getOAApi()
                .getBackContent(userId,tid,hzid,subuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddReceiptBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddReceiptBean bean) {
                        // A null bean takes the same getDataFail path as a network error, so the
                        // view is never handed null.
                        if(bean == null){
                            view.getDataFail();
                            return;
                        }
                        // getDateSuccess is the success callback declared by the contract, spelled
                        // as it stands there.
                        view.getDateSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getDataFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //提交会议结果
    @Override
    public void commitData(String json, String tid, String uid, String subuid, String hzid) {
        // Parameters go to commitMeeting in the order json, tid, uid, subuid, hzid, which differs
        // from the order getData uses for the same ids.
        RetrofitHelper.getOAApi()
                .commitMeeting(json,tid,uid,subuid,hzid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read as plain text and passed to the view unparsed; the
                            // view must interpret it.
                            String res = responseBody.string();
                            view.showSuccessView(res);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed read is printed and reported through the same
                            // showFailureView as a request error.
                            view.showFailureView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // showFailureView takes no code here, unlike most other models in this
                        // package.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
