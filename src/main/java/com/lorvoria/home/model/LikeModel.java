/*
 * Sends a like request for a user, a type and an id, and reports the server's state and count back
 * to the view. The request runs on the IO scheduler and the response is read on the Android main
 * thread. The body is read as text: if the text is empty, a short toast is shown through the
 * passed Context. Otherwise the JSON fields "state" and "fabulous" go to showLikeSuccessView.
 */
package com.lorvoria.home.model;

import android.content.Context;
import android.text.TextUtils;

import com.lorvoria.home.contract.LikeContract;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LikeModel implements LikeContract.Model{


    private LikeContract.View mView;

    public LikeModel(LikeContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData( String uid, String type, String id,Context context) {
        RetrofitHelper.getOAApi().fabulousLike(uid,type,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody lableBean) {

                        try {
                            String s =lableBean.string();
                            if (TextUtils.isEmpty(s)){
                                ToastUtil.showShort(context,"请求数据失败，请稍候再试");
                            }else {
                                JSONObject jsonObject= new JSONObject(s);
                                // Both keys must be present; if either is missing, getString
                                // throws, the catch below runs and showLikeSuccessView is not
                                // called.
                                String flag = jsonObject.getString("state");
                                String count = jsonObject.getString("fabulous");
                                mView.showLikeSuccessView(flag,count);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only request and conversion errors reach this callback; empty or
                        // malformed bodies are handled inside onNext instead.
                        mView.showLikeFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
