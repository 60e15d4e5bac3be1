/*
 * Runs two independent requests for one view: getData sends the search parameters and hands the
 * parsed SearchWhereBean to showSuccessView, while getSearchClick sends only a user id and does
 * not pass its reply to the view. Both subscribe on the io scheduler and call back on the main
 * thread. A failure of either one ends in the same showFailureView call, so the view cannot tell
 * which request failed.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.SearchContract;
import com.lorvoria.home.entity.SearchWhereBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class SearchModel implements SearchContract.Model {
    private SearchContract.View view;

    public SearchModel(SearchContract.View view) {
        this.view = view;
    }

    /**
     * The map is forwarded to searchAllData as is; no key is added or checked here.
     */
    @Override
    public void getData(Map<String, String> map) {
        RetrofitHelper.getOAApi().searchAllData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SearchWhereBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchWhereBean searchWhereBean) {
                        view.showSuccessView(searchWhereBean);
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

    @Override
    public void getSearchClick(String uid) {
        RetrofitHelper.getOAApi().getHomeSearchClick(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // string() reads the whole reply and closes the body; an IOException during
                    // the read is printed and the view is not told.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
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
