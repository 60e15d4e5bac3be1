/*
 * Supplies a profile-style screen with three requests that share one view. getData loads a
 * MineBean for the user. getPublicOpinionState and getRole read one JSON field from the raw reply
 * and pass it as text through a two-string showSuccessView. The second string tells the two apart:
 * "" marks the opinion state and "role" marks the role. All three requests run on the IO
 * scheduler, deliver on the main thread, and report any failure as showFailureViewAll(4). No order
 * between the calls is required.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.IsPublicOpinionsContract;
import com.lorvoria.home.entity.MineBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class IsPublicOpinionsModel implements IsPublicOpinionsContract.Model {

    /**
     * Final and set once; all three requests report to this view.
     */
    private final IsPublicOpinionsContract.View mViewAll;


    public IsPublicOpinionsModel(IsPublicOpinionsContract.View viewAll) {
        mViewAll = viewAll;

    }

    @Override
    public void getData(String uid) {
        // Retrofit converts the reply directly to MineBean, so no manual parsing happens here.
        RetrofitHelper.getOAApi()
                .getMyselfData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MineBean mineBean) {
                        // A null bean is treated like a request error and gets code 4, so the view
                        // is never handed null.
                        if(mineBean == null){
                            mViewAll.showFailureViewAll(4);
                            return;
                        }
                        // This overload takes the whole bean, while the two requests below use the
                        // two-string overload.
                        mViewAll.showSuccessView(mineBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewAll.showFailureViewAll(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //民意点击状态
    @Override
    public void getPublicOpinionState(String uid) {
        // Fetches the public opinion click state for uid and passes only the reply's "state".
        RetrofitHelper.getOAApi()
                .getPublicOpinions(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody res) {
                        try {
                            String result = res.string();
                            JSONObject object = new JSONObject(result);
                            // getString throws if "state" is absent, which sends control to the
                            // catch below.
                            String state = object.getString("state");
                            // The empty second argument marks this as the opinion state; the +""
                            // leaves the text unchanged, since getString already returned a
                            // String.
                            mViewAll.showSuccessView(state+"","");
                        } catch (Exception e) {
                            // A failed read, bad JSON or missing "state" is printed and reported
                            // with the same failure code 4.
                            e.printStackTrace();
                            mViewAll.showFailureViewAll(4);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewAll.showFailureViewAll(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取用户角色
    @Override
    public void getRole(String uid) {
        // Fetches the user's role for uid and passes the reply's "list" value as a string.
        RetrofitHelper.getOAApi()
                .getRole(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody res) {
                        try {
                            String result = res.string();
                            JSONObject object = new JSONObject(result);
                            // getString throws if "list" is absent, and the catch below then
                            // reports code 4.
                            String list = object.getString("list");
                            // "role" as the second argument tells the view that the first string
                            // holds the role value, not the opinion state.
                            mViewAll.showSuccessView(list+"","role");

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed read, bad JSON or a missing "list" is printed and reported
                            // with code 4.
                            mViewAll.showFailureViewAll(4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP errors for the role request share code 4 with the other
                        // two requests.
                        mViewAll.showFailureViewAll(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
