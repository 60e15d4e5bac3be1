/*
 * Deletes one comment by its id through the shared API client and reports the outcome to the view.
 * getDeleteData starts the request on the IO scheduler, and the reply is handled on the Android
 * main thread. There the body is parsed as JSON and its "state" goes to the view together with the
 * position and list the caller passed in, so the view can update its own list. The model keeps no
 * state besides the view given to its constructor.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.CommentDeleteContract;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CommentDeleteModel implements CommentDeleteContract.Model {
    /**
     * Set once in the constructor; the success and failure callbacks below report to this view.
     */
    private final CommentDeleteContract.View mView;

    public CommentDeleteModel(CommentDeleteContract.View view) {
        mView = view;
    }

    @Override
    public void getDeleteData(String newsCommentId, int position, List<CommentDetailBean.DataBean> list) {
        // position and list are not read or changed here; they only travel to
        // showDeleteSuccessView when the reply arrives.
        RetrofitHelper.getOAApi()
                .commentDeleteList(newsCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody r) {
                        try {
                            // ResponseBody.string() reads the whole body in one go; an IOException
                            // from the read lands in the catch below.
                            String res = r.string();
                            JSONObject object = new JSONObject(res);
                            // getString throws if "state" is absent; that, bad JSON or a failed
                            // read is printed and reported through showDeleteFailureView.
                            String state = object.getString("state");

                            // Success is reported whatever text "state" holds, so the view has to
                            // interpret the value itself.
                            mView.showDeleteSuccessView(state,position,list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showDeleteFailureView(4);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP errors arrive here and get the same code 4 as a parse
                        // failure, so the view cannot tell the two apart.
                        mView.showDeleteFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
