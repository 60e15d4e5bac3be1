/*
 * Loads one page of meeting discussion items as a DiscussBean and passes it to the view. Retrofit
 * converts the reply to the bean. Results come back on the main thread through one success call
 * and one failure call with code 4.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.DiscussContract;
import com.lorvoria.home.entity.DiscussBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
    描述 会议讨论model
*/
public class DiscussModel implements DiscussContract.Model {
    /**
     * Assigned in the constructor and used only inside the callbacks.
     */
    private DiscussContract.View mView;

    public DiscussModel(DiscussContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String seid, String uid, String catid, String page) {
        // All four strings go to meetingList in this order; page is sent as given, even
        // when empty.
        RetrofitHelper.getOAApi()
                .meetingList(seid,uid,catid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DiscussBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DiscussBean discussBean) {
                        // The bean goes to the view as received, without a null or state check.
                        mView.showSuccessView(discussBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // All error kinds report the single code 4, so the view shows one failure
                        // state for every cause.
                        mView.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
