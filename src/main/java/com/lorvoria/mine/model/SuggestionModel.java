/*
 * Sends the user's suggestion text to the server and reports the outcome to the view passed to the
 * constructor. The request runs on an IO thread, and the callbacks run on the Android main thread,
 * where the view can touch the UI.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.SuggestionContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 在线建议
 */

public class SuggestionModel implements SuggestionContract.Model {
    private SuggestionContract.View view;

    public SuggestionModel(SuggestionContract.View view) {
        this.view = view;
    }

    @Override
    public void send(String userid, String content) {
        // content is sent as given, so an empty string is not rejected here.
        RetrofitHelper.getOAApi().sendSuggestion(userid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The raw response text is handed to the view without checking what it
                            // says, so any readable body counts as success. Only an IOException on
                            // read, or a request error, reaches showFailureView.
                            String result = body.string();
                            view.showSuccessView(result);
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
