/*
 * Backs an indicator screen with two requests that share one view. getData loads an ExponentBean
 * for a user and seid. getVoteNumber casts a vote for an item and reports only whether the call
 * went through. Both run on the IO scheduler and report on the main thread. A failed vote and a
 * failed load both use showFailureView(4), so the view sees the same signal for either.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.ExponentContract;
import com.lorvoria.home.entity.ExponentBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ExponentModel implements ExponentContract.Model {
    /**
     * Final and set once in the constructor; both requests report here.
     */
    private final ExponentContract.View mView;

    public ExponentModel(ExponentContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String user_id, String seid) {
        // user_id and seid go to exponentList as given; the result reaches the view on the main
        // thread.
        RetrofitHelper.getOAApi()
                .exponentList(user_id,seid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExponentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExponentBean exponentBean) {
                        // The parsed bean is passed on as is, with no null or state check.
                        mView.showSuccessView(exponentBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, network or conversion, gives code 4.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 指标-投票接口
     * @param user_id
     * @param wjid
     */
    @Override
    public void getVoteNumber(String user_id, String wjid) {
        // Sends one vote for wjid by user_id; the reply is not parsed.
        RetrofitHelper.getOAApi()
                .getVoteNumber(user_id,wjid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body text is read and dropped; reading it still fully consumes
                            // the reply before success is reported.
                            body.string();
                            // Success means only that a reply arrived and could be read, not that
                            // the server accepted the vote.
                            mView.showVoteSuccceView();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read failure is printed and shares code 4 with load failures.
                            mView.showFailureView(4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or HTTP errors on the vote also report code 4.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
