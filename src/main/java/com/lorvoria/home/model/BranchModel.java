/*
 * Runs the branch list screen's server calls: two paged list loads, a delete, a group fetch and a
 * multipart submit with files. Each call runs on the io scheduler and delivers to the view on the
 * main thread. Every failure is reported as showFailureView(4), so the view cannot tell from the
 * code which request failed. Delete and submit read the raw body as JSON and succeed only when its
 * state field is the string "1".
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.BranchContract;
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.entity.GroupBean;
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

public class BranchModel implements BranchContract.Model {
    private BranchContract.View view;

    public BranchModel(BranchContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(String uid, String state, String page) {
        RetrofitHelper.getOAApi().getBranchData(uid, state, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BranchBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BranchBean value) {
                        // A null value gets the same failure code, 4, as a network error.
                        if (value != null) {
                            view.showListDataSuccessView(value);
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

    @Override
    public void getMyListData(String uid, String page) {
        RetrofitHelper.getOAApi().getMyBranchData(uid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BranchBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BranchBean value) {
                        if (value != null) {
                            view.showListDataSuccessView(value);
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

    @Override
    public void deleteData(String id, String uid) {
        RetrofitHelper.getOAApi().deleteMyBranchData(id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String string = value.string();
                            JSONObject object = new JSONObject(string);
                            String state = object.getString("state");
                            if ("1".equals(state)) {
                                // On success the view gets a fixed label for the delete action
                                // rather than the state value, unlike sebmitData, which passes the
                                // state itself.
                                view.showShareSuccessView("删除");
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

    @Override
    public void getGroupData(String uid) {
        RetrofitHelper.getOAApi().getGroup(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupBean value) {
                        view.showGroupSuccessView(value);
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

    @Override
    public void sebmitData(List<String> filePaths, Map<String, MultipartBody.Part> mapParams) {
        final Map<String, RequestBody> map = new HashMap<>();
        //上传文件参数
        for (int i = 0; i < filePaths.size(); i++) {
            // Each file part is built from the path as given; OkHttp reads the file only when it
            // writes the request body, so a missing file shows up as a request error through
            // onError.
            File file = new File(filePaths.get(i));
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key carries the Content-Disposition filename, so each part is sent as a file.
            // For example, index 0 with a file named a.jpg gives file0"; filename="a.jpg.
            String key = "file" + i + "\"; filename=\"" + file.getName();
            // Because the index is part of the key, each file gets its own entry even when two
            // files share a name.
            map.put(key, requestBody);
        }


        // The eight form values are looked up under the fixed keys year, seid, uid, type, text,
        // state, id and save; a key missing from mapParams passes null for that argument.
        RetrofitHelper.getOAApi().submitFileTest(map, mapParams.get("year"), mapParams.get("seid"), mapParams.get("uid"), mapParams.get("type"), mapParams.get("text"), mapParams.get("state"), mapParams.get("id"),mapParams.get("save"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String string = value.string();
                            JSONObject object = new JSONObject(string);
                            String state = object.getString("state");
                            if ("1".equals(state)) {
                                // Unlike deleteData, the view receives the state string itself,
                                // which on this branch is always "1".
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
