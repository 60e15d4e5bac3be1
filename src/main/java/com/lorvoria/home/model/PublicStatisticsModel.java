/*
 * publicStatistics subscribes on an IO thread and stays there, because nothing is passed to a
 * view. The constructor accepts the view but does not store it.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PublicStatisticsContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Tells the server that a public-opinion report was submitted (sqmySub). The contract's view has
 * no callbacks, so the reply is only read and closed.
 */
public class PublicStatisticsModel implements PublicStatisticsContract.Model {
    public PublicStatisticsModel(PublicStatisticsContract.View view) {
    }

    @Override
    public void publicStatistics() {
        RetrofitHelper.getOAApi()
                .publicStatistics()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads the whole reply and closes the body, which frees the
                            // connection; the text is not used.
                            body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are dropped here, so a failed report has no effect in the app.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
