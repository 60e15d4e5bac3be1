/*
 * Sends a join-group request with the given op, groupId and username on the io scheduler, then
 * reports the outcome to the stored view on the main thread. The raw body is read as a String and
 * passed, together with groupId, to showJoijGroupSuccess, so the view does its own parsing. A body
 * that cannot be read and a stream error both end in showJoijGroupFailureView.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.ApplyGroupContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ApplyGroupModel implements ApplyGroupContract.Model {

    private ApplyGroupContract.View view;

    public ApplyGroupModel(ApplyGroupContract.View view) {
        this.view = view;
    }

    @Override
    public void getJoinGroup(String op, final String groupId, String username) {
        RetrofitHelper.getOAApi().getJoinGroup(op, groupId, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException, which is
                            // why the catch sends failures to the same view method used by
                            // onError.
                            String string = responseBody.string();
                            view.showJoijGroupSuccess(string,groupId);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showJoijGroupFailureView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showJoijGroupFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
