/*
 * Each call sends uid and num to the saveShortcut endpoint on the io scheduler and handles the
 * reply on the main thread. A body read error and a network error both end in showFailureView with
 * the code 4, so the view sees one kind of failure.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MoreContract;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * Saves a shortcut choice for the uid and passes the raw reply text to the view without parsing
 * it.
 */
public class MoreModel implements MoreContract.Model {
    /**
     * The view that gets the raw reply text or the failure code.
     */
    private MoreContract.View mView;
    public MoreModel(MoreContract.View mView){
        this.mView = mView;
    }
    @Override
    public void getData(final String uid, String num) {
        // Each call is its own request, so repeated calls each report once their answer arrives.
        RetrofitHelper.getOAApi().saveShortcut(uid,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {



                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() loads the whole body into memory and can throw, and the
                            // catch below turns that into a failure.
                            String result = responseBody.string();
                            // Any text the server sent reaches the success callback, an error
                            // payload included, so the view has to interpret it.
                            mView.showSuccessView(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showFailureView(4);
                        }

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
}
