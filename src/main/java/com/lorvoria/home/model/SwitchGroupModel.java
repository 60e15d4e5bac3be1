/*
 * Loads a list of groups for one view and sends two kinds of per-user requests through the same
 * API. getData takes no arguments and passes the whole list to showSuccessView, or the code 4 on
 * failure. getHomeClickNum and getSwitchGroupClick read and close their replies without calling
 * the view on success, and report failure as the code 78, so the view can tell a failed list load
 * from a failed click request by that number. All requests subscribe on the io scheduler and call
 * back on the main thread.
 */
package com.lorvoria.home.model;

import android.util.Log;

import com.lorvoria.home.contract.SwitchGroupContract;
import com.lorvoria.home.entity.SwitchGroupBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class SwitchGroupModel implements SwitchGroupContract.Model {

    private SwitchGroupContract.View mView;

    public SwitchGroupModel(SwitchGroupContract.View view) {
        this.mView = view;
    }

    @Override
    public void getData() {
        RetrofitHelper.getOAApi().getDataFromSwitch().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SwitchGroupBean>>() {
                    // Logs the Disposable's toString at info level under the tag onSubscribe; the
                    // Disposable is not stored.
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("onSubscribe", d.toString());
                    }

                    // The list is handed over as received, with no null or empty check here.
                    @Override
                    public void onNext(List<SwitchGroupBean> beans) {
                        mView.showSuccessView(beans);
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
    public void getHomeClickNum(String uid) {
        RetrofitHelper.getOAApi().getHomeOrganizationClick(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // string() reads the reply fully and closes the body; an IOException is
                    // printed and does not reach onError or the view.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Both click requests use 78 here rather than the 4 used by getData.
                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView(78);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSwitchGroupClick(String uid, String seid) {
        // Sends both uid and seid, and reports back the same way as getHomeClickNum.
        RetrofitHelper.getOAApi().getSwitchHomeOrganizationClick(uid, seid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureView(78);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
