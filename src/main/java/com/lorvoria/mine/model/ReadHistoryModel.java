/*
 * Fetches one page of the user's read history by uid, type and page, and passes the parsed bean to
 * the view given at construction. The request runs on an IO thread and the view is called on the
 * main thread. A failed request and a null bean both call showFailureView.
 */
package com.lorvoria.mine.model;

import android.util.Log;

import com.lorvoria.mine.contract.ReadHistoryContract;
import com.lorvoria.mine.entity.ReadHistoryBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReadHistoryModel implements ReadHistoryContract.Model {

    private ReadHistoryContract.View view;

    public ReadHistoryModel(ReadHistoryContract.View mView) {
        this.view = mView;
    }

    @Override
    public void getData(String uid, String type, String page) {
        Log.i("zhishu", "uid = " + uid + "------type = " + type + "------page = " + page);
        // Each call fetches only the page asked for. Earlier pages are not kept here, so any
        // merging is up to the view.
        RetrofitHelper.getOAApi().getReadHistory(uid, type, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReadHistoryBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ReadHistoryBean readHistoryBean) {

                if (readHistoryBean == null) {
                    view.showFailureView();
                } else {
                    view.showSuccessView(readHistoryBean);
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
