/*
 * Each of the two methods starts its own request on the io scheduler and handles the answer on the
 * main thread. The notice request sends uid, catid, seid and page and passes the NoticBean to
 * showSuccessView. The tab request sends uid and seid and passes the NoticTabBean to
 * showNoticeTabSuccessView. The calls do not depend on each other, so they can be made in either
 * order and can finish in either order.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.NoticContract;
import com.lorvoria.home.entity.NoticBean;
import com.lorvoria.home.entity.NoticTabBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads notices and notice tabs for the uid. Both requests report to one view and share one
 * failure callback.
 */
public class NoticModel implements NoticContract.Model {
    /**
     * The single view that gets notice results, tab results and failures.
     */
    private NoticContract.View view;

    public NoticModel(NoticContract.View view) {
        this.view = view;
    }

    @Override
    public void getNoticeData(String uid, String catid, String seid, String page) {

        // The four strings go to the notice endpoint in this order: uid, catid, seid, page.
        RetrofitHelper.getOAApi().notice(uid , catid ,seid , page )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoticBean noticBean) {
                        // No check is made: whatever bean arrives is handed to the view.
                        view.showSuccessView(noticBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                               // Both requests call this same callback on error, so the view
                               // cannot tell whether the notice list or the tabs failed.
                               view.showFailureView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getNoticeTabData(String uid, String seid) {

        // The tab request sends only uid and seid, with no category or page.
        RetrofitHelper.getOAApi().getNoticeTab(uid,seid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticTabBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoticTabBean noticTabBean) {
                           // Tab results have their own success callback, separate from the notice
                           // list.
                           view.showNoticeTabSuccessView(noticTabBean);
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
