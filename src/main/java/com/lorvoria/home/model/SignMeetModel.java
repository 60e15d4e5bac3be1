/*
 * Submits a sign request for one uid and id and reports straight to the presenter given at
 * construction, not to a view. The request runs on the io scheduler and both outcomes reach the
 * presenter on the main thread.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.SignMeetContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class SignMeetModel implements SignMeetContract.Model {
    private SignMeetContract.Presenter presenter;

    public SignMeetModel(SignMeetContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submitSignDate(String uid, String id) {
        RetrofitHelper.getOAApi().submitSignDate(uid, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The raw ResponseBody is passed on unread, so reading and closing it is left
                    // to signMeetSucceed.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        presenter.signMeetSucceed(responseBody);
                    }

                    // The Throwable is not forwarded to the presenter.
                    @Override
                    public void onError(Throwable e) {
                        presenter.signMeetFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
