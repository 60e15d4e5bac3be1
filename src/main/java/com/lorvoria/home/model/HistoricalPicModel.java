/*
 * Serves a history list screen with two requests. getData loads one page of HistoricalPicBean,
 * filtered by six strings. getHistorcalDownFileNum sends a download record for a file id and gives
 * the view no success result. Both use the IO scheduler for the request and deliver on the main
 * thread. Only errors from the second request reach the view, through the same showFailureView(4)
 * used for load failures.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.HistoricalPicContract;
import com.lorvoria.home.entity.HistoricalPicBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class HistoricalPicModel implements HistoricalPicContract.Model {
    /**
     * Assigned in the constructor; both requests report to it.
     */
    private HistoricalPicContract.View mView;

    public HistoricalPicModel(HistoricalPicContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String uid,String title,String type,String page,String state,String seid) {
        // All six are strings and go to getHistoricalData as uid, title, type, page, state
        // and seid, in this order.
        RetrofitHelper.getOAApi()
                .getHistoricalData(uid,title,type,page,state,seid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoricalPicBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HistoricalPicBean historicalPicBean) {
                        // The bean is passed without a null check; an empty page still counts as
                        // success.
                        mView.showSuccessView(historicalPicBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // All load errors use code 4.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getHistorcalDownFileNum(String userid, String wjid) {
        // Records a download of file wjid by userid; no success callback follows.
        RetrofitHelper.getOAApi()
                .getHistorcalDownWordNumber(userid,wjid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The reply is read only to consume it; its text is not used.
                            body.string();
                        } catch (IOException e) {
                            // A read failure is printed but not reported to the view.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or HTTP error here shows the same failure as a failed list
                        // load, so the view cannot tell them apart.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
