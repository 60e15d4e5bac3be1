/*
 * Fetches an access token from a given URL with form parameters, and fetches pages of opinion
 * history given a URL, an auth value, a uid and a page number. Both go through the SSL variant of
 * the API client, not the getOAApi client used by the other models here, and both deliver results
 * on the main thread. The caller supplies the URL on each call, so this model does not fix which
 * server it talks to.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PublicOpinionHistoryContract;
import com.lorvoria.home.entity.PublicOpinionHistoryBean;
import com.lorvoria.home.entity.PublicOpinionTokenBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PublicOpinionHistoryModel implements PublicOpinionHistoryContract.Model {

    private PublicOpinionHistoryContract.View view;

    public PublicOpinionHistoryModel(PublicOpinionHistoryContract.View view) {
        this.view = view;
    }

    @Override
    public void getToken(String url, Map<String, String> map) {
        RetrofitHelper.getSSLOAApi().getToken(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublicOpinionTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PublicOpinionTokenBean tokenBean) {
                        // A null token is reported as a failed fetch, matching the error path.
                        if (tokenBean == null) {
                            view.getTokenFail();
                        } else {
                            view.getTokenSuccess(tokenBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getTokenFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getData(String url, String auth, String uid, int page) {
        // page is an int here, unlike the string page numbers of the periodical models. auth is
        // forwarded as received, and nothing here stores the token.
        RetrofitHelper.getSSLOAApi().getPublicOpinionHistoryData(url, auth, uid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PublicOpinionHistoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PublicOpinionHistoryBean> list) {
                        view.showSuccessView(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure callback carries no page number, so the view is not told
                        // which page failed.
                        view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
