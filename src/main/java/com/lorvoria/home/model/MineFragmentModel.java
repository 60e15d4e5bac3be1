/*
 * Both requests run on the io scheduler and report on the main thread. The data request treats a
 * null MineBean like a network error and sends an empty message. The exit request parses the raw
 * body as JSON and counts only a state value equal to the string "1" as success. Any other exit
 * outcome shows the same fixed retry-later message: a different state, bad JSON, a body read error
 * or a network error.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.MineFragmentContract;
import com.lorvoria.home.entity.MineBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's own data and signs the user out, both keyed by the uid. Every result goes to
 * the one view.
 */
public class MineFragmentModel implements MineFragmentContract.Model {
    /**
     * The one view that gets data results, exit success and every failure message.
     */
    private MineFragmentContract.View view;

    public MineFragmentModel(MineFragmentContract.View view){
        this.view = view;
    }

    @Override
    public void getData(String uid) {

       // The uid goes to getMyselfData unchanged, and no check is made on it here.
       RetrofitHelper.getOAApi().getMyselfData(uid)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<MineBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(MineBean mineBean) {
                       // A null bean gets the same empty message as onError, so the view cannot
                       // tell the two cases apart.
                       if (mineBean ==null){
                           view.showFailureView("");
                       }else {
                        view.showSuccessView(mineBean);
                       }

                   }

                   @Override
                   public void onError(Throwable e) {
                       view.showFailureView("");
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }

    @Override
    public void setAppExit(String uid) {
      // Signing out is a separate request and does not depend on getData having run first.
      RetrofitHelper.getOAApi().getExit(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {

                        // string() consumes the body, so it is read once. A reply that is not JSON
                        // throws JSONException, which is caught below.
                        JSONObject jsonObject = new JSONObject(responseBody.string());

                        // getString throws JSONException when the state key is absent, so such a
                        // reply also ends in the failure message.
                        if ("1".equals(jsonObject.getString("state"))){
                            //成功
                            view.ShowExitSuccessView();
                        }else{
                            view.showFailureView("退出App失败，请稍后重试");
                        }


                    } catch (JSONException e) {
                        // Bad JSON is logged and then reported with the same message as a rejected
                        // exit.
                        e.printStackTrace();
                        view.showFailureView("退出App失败，请稍后重试");
                    } catch (IOException e) {
                        // A failed body read is handled the same way as bad JSON.
                        e.printStackTrace();
                        view.showFailureView("退出App失败，请稍后重试");
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Network errors show the same exit failure message as a bad reply.
                    view.showFailureView("退出App失败，请稍后重试");
                }

                @Override
                public void onComplete() {

                }
            });
    }
}
