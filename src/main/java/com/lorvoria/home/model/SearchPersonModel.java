/*
 * Performs a paged person search and a separate per-user request for the same view. getData sends
 * its five strings to searchPersonShow and passes the bean to the view, or the code 4 on error.
 * getSearchPersonNum sends only the user id, and its reply is read and closed without calling the
 * view. Both run on the io scheduler and call back on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.SearchPersonContract;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class SearchPersonModel implements SearchPersonContract.Model {

    private SearchPersonContract.View mView;

    public SearchPersonModel(SearchPersonContract.View view) {
        this.mView = view;
    }

    /**
     * All filters, page included, are Strings passed positionally to searchPersonShow in the order
     * received, so swapping two arguments at a call site goes unnoticed by the compiler.
     */
    @Override
    public void getData(String name, String region, String zhuzhi, String hangye, String page) {
        RetrofitHelper.getOAApi().searchPersonShow(name, region, zhuzhi, hangye, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchPersonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchPersonBean bean) {
                        mView.showSuccessView(bean);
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
    public void getSearchPersonNum(String uid) {
        RetrofitHelper.getOAApi().getSearchPersonClick(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // string() consumes and closes the body; only an IOException from that read is
            // handled, by printing its stack trace.
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
