/*
 * Deletes a comment by id and reports back to a view that holds a list of CommentWebBean.DataBean
 * items. It uses the same commentDeleteList request and the same parsing as the other comment
 * delete model. The request runs on the IO scheduler and its result is delivered on the main
 * thread. The JSON "state" is then handed to the view along with the caller's position and list.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.CommentDeleteParentContract;
import com.lorvoria.home.entity.CommentWebBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CommentDeleteParentModel implements CommentDeleteParentContract.Model {
    /**
     * Set once in the constructor; both result callbacks report only to this view.
     */
    private final CommentDeleteParentContract.View mView;

    public CommentDeleteParentModel(CommentDeleteParentContract.View view) {
        mView = view;
    }

    // 删除评论列表数据
    @Override
    public void getDeleteData(String newsCommentId, int position, List<CommentWebBean.DataBean> list) {
        // position and list are never sent to the server; they are held by the observer below and
        // handed back unchanged with the result.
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
                            // string() consumes the body; a failed read throws into the catch and
                            // becomes failure code 4.
                            String res = r.string();
                            JSONObject object = new JSONObject(res);
                            // A missing "state", bad JSON or a failed read is printed and
                            // reported through showDeleteFailureView.
                            String state = object.getString("state");

                                // Any parsed "state" counts as success here; the model does not
                                // check its value.
                                mView.showDeleteSuccessView(state,position,list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showDeleteFailureView(4);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or HTTP failures use code 4, the same code as a bad reply
                        // body.
                        mView.showDeleteFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
