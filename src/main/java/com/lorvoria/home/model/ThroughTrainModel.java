/*
 * Sends train-file requests through RetrofitHelper's OA API and reports every result to the view
 * given at construction. Each of the three methods runs its request on the io scheduler and
 * delivers callbacks on the Android main thread, so the view is always called on the UI thread.
 * The list and detail loads both report success through showListDataSuccessView. Submission first
 * turns local file paths into a multipart map, then judges success from the "state" field of the
 * raw JSON reply. Every failure path, whether a null bean, a bad state or a transport error, ends
 * in showFailureView(4).
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.ThroughTrainContract;
import com.lorvoria.home.entity.TrainBean;
import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/*
 * 通车文件相关接口的实现类
 * */
public class ThroughTrainModel implements ThroughTrainContract.Model {

    /**
     * The only receiver of results. No method here returns data; each one ends in a call on this
     * view.
     */
    private ThroughTrainContract.View view;

    public ThroughTrainModel(ThroughTrainContract.View view) {
        this.view = view;
    }

    //获得我的火车文件列表信息
    @Override
    public void getMyListData(String uid, String page) {
        // A null bean is treated like an error, so the view receives either the bean or failure
        // code 4 for each emitted item.
        RetrofitHelper.getOAApi().getTrainListData(uid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TrainBean trainBean) {
                        if (trainBean != null) {
                            view.showListDataSuccessView(trainBean);
                        } else {
                            view.showFailureView(4);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获得火车文件详情
    @Override
    public void getDetailsData(String uid, String id) {
        // Details arrive through the same showListDataSuccessView callback as the list, so a view
        // that makes both requests must track which one it started.
        RetrofitHelper.getOAApi().getTrainDetailsData(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TrainBean trainBean) {
                        if (trainBean != null) {
                            view.showListDataSuccessView(trainBean);
                        } else {
                            view.showFailureView(4);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView(4);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //提交通车文件
    @Override
    public void sebmitData(List<String> fileList1, Map<String, MultipartBody.Part> params) {
        //封装多张图片和参数
        Map<String, RequestBody> filesMap = new HashMap<>();
        // Indexes make the part names unique, file0, file1 and so on, so no HashMap entry
        // overwrites another. An empty list gives an empty map, and the request is still sent with
        // only the four fields.
        for (int i = 0; i < fileList1.size(); i++) {
            File file = new File(fileList1.get(i));
            // Every file gets the same multipart/form-data media type whatever its real content.
            // OkHttp reads the file when the request body is written, not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key carries the file name inside the part name. For index 0 and path "/sd/a.jpg"
            // the key is file0"; filename="a.jpg, which Retrofit puts into the header as
            // name="file0"; filename="a.jpg".
            filesMap.put("file" + i + "\"; filename=\"" + file.getName(), requestBody);
        }

        // The four text fields come from params by fixed key. A missing key gives null for that
        // argument.
        RetrofitHelper.getOAApi().submitCarFile(filesMap
                , params.get("uid")
                , params.get("realname")
                , params.get("mobile")
                , params.get("content"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // OkHttp lets a ResponseBody be read only once, and string() consumes
                            // it.
                            String resultJson = responseBody.string();
                            JSONObject result = new JSONObject(resultJson);
                            String state = result.getString("state");
                            // Only state "1" counts as success, and any other value gives failure
                            // code 4. A body that cannot be read or lacks state goes to the catch
                            // and is logged, then also gives failure code 4.
                            if ("1".equals(state)) {
                                // The state passed here is always "1", since only that value
                                // reaches this branch.
                                view.showShareSuccessView(state);
                            } else {
                                view.showFailureView(4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.showFailureView(4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailureView(4);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
