/*
 * Loads pages of interaction items and changes the state of a single item, reporting both to the
 * same view. setButtonState reads the reply as JSON and passes its state field, along with the
 * caller's position, to showStateSuccessView. Both methods run the request on an IO thread and
 * call the view on the main thread. Their failure messages differ.
 */
package com.lorvoria.mine.model;

import com.lorvoria.mine.contract.InteractionContract;
import com.lorvoria.mine.entity.InteractionListBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InteractionModel implements InteractionContract.Model{

    private InteractionContract.View view;

    public InteractionModel(InteractionContract.View mView){
        this.view = mView;
    }

    @Override
    public void getData(String uid, String type, String page) {

        // page is passed as a string. This method does not check or advance it, so the caller
        // tracks which page comes next.
        RetrofitHelper.getOAApi().interactionDataList(uid, type, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InteractionListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InteractionListBean interactionListBean) {

                if (interactionListBean==null){
                    view.showFailureView("获取数据失败");
                }else {
                    view.showSuccessView(interactionListBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView("获取数据失败");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * position is not sent to the server. It is handed back with the new state so the view knows
     * which item the reply is for, and it is final so the anonymous observer can capture it.
     */
    @Override
    public void setButtonState(String uid, String type, String id, final int position) {

        RetrofitHelper.getOAApi().interactionButtonState(uid, type, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    String responseString = responseBody.string();
                    JSONObject jsonObject = new JSONObject(responseString);
                    // getString throws if the reply is not a JSON object or has no state key, and
                    // the catch turns that into the network-error message. For example,
                    // {"state":"1"} calls showStateSuccessView("1", position).
                    String state = jsonObject.getString("state");

                    view.showStateSuccessView(state, position);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showFailureView("网络异常，请稍后再试……");
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showFailureView("网络异常，请稍后再试……");
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
