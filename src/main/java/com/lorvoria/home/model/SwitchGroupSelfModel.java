package com.lorvoria.home.model;

import com.google.gson.Gson;
import com.lorvoria.home.contract.SwitchGroupSelfContract;
import com.lorvoria.home.entity.SwitchGroupSelfBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Loads the current user's own group. The uid is fixed when the model is built.
 */
public class SwitchGroupSelfModel implements SwitchGroupSelfContract.Model {

    private SwitchGroupSelfContract.View mView;
    private String mUid;

    public SwitchGroupSelfModel(SwitchGroupSelfContract.View view, String uid) {
        this.mView = view;
        this.mUid = uid;
    }

    @Override
    public void getData() {
        // The body is read as raw text, not as a bean, because it must be trimmed before Gson can
        // parse it.
        RetrofitHelper.getOAApi().getDataFromSelfSwitch(mUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // An IOException from reading the body, or a runtime error from trimming
                        // or parsing it, is caught here, and the view is not told about it.
                        // showFailureSelfView is called only when the
                        // request itself fails.
                        try {
                            String string = responseBody.string();
                            // The response wraps the object in one extra character on each side
                            String substring = string.substring(1, string.length() - 1);
                            Gson gson = new Gson();
                            // For example, a 12-character body leaves the 10 characters at indexes
                            // 1 to 10. The body must be at least two characters long.
                            SwitchGroupSelfBean switchGroupSelfBean = gson.fromJson(substring, SwitchGroupSelfBean.class);
                            mView.showSuccessSelfView(switchGroupSelfBean);
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureSelfView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
