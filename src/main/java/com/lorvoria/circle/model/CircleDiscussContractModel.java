/*
 * Posts a comment through the shared Retrofit API on an IO thread and reports the raw response, or
 * the failure, to the view on the Android main thread.
 */
package com.lorvoria.circle.model;

import com.lorvoria.circle.contract.CircleDiscussContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class CircleDiscussContractModel implements CircleDiscussContract.Model{

    private CircleDiscussContract.View view;

    public CircleDiscussContractModel(CircleDiscussContract.View view) {
        this.view = view;
    }

    /**
     * All six arguments go to the API in the order received. A successful response is passed on
     * unparsed, and an error reaches commentCircleFailureView with no details.
     */
    @Override
    public void commentCircle(String uid, String uid2, String realname, String realname2, String word, String issuer_id) {
        RetrofitHelper.getOAApi().commentCircle(uid,uid2,realname,realname2,word,issuer_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    // The Disposable is not kept, so this class offers no way to cancel the
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        view.commentCircleSuccessView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.commentCircleFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
