/*
 * Loads a person's data by uid and tid and sends a join-group request, each off the main thread
 * with its result posted back on it. Person data arrives already parsed as a PersonBean. The
 * join-group reply is read as raw text and handed to the view together with the group id, which
 * leaves parsing to the view. All failures, from the network or from reading, go to the same
 * no-argument showFailureView.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PersonContract;
import com.lorvoria.home.entity.PersonBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class PersonModel implements PersonContract.Model {

    private PersonContract.View view;

    public PersonModel(PersonContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(String uid, String tid) {
        RetrofitHelper.getOAApi().getPersonData(tid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonBean bean) {
                        view.showSuccessView(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure carries no detail here, unlike the numeric codes used by the
                        // periodical models.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getJoinGroup(String op, String groupId, String username) {
        // ResourceObserver supplies its own onSubscribe and holds the subscription so it could be
        // disposed, but nothing here keeps a reference to it, so the request runs to the end.
        RetrofitHelper.getOAApi().getJoinGroup(op, groupId, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String json;
                        try {
                            // string() reads the whole body and closes it, so it can be called
                            // only once. If reading fails, a stack trace is printed and the
                            // view gets the failure callback.
                            json = responseBody.string();
                            // groupId is captured from the method parameter so the view knows
                            // which group the reply belongs to.
                            view.showJoijGroupSuccess(json, groupId);

                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showFailureView();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
