/*
 * Handles an opinion submission flow over the SSL API client: fetching a token, fetching upload
 * information, uploading files as multipart parts and submitting text content. Each request takes
 * its URL from the caller, runs on the io scheduler and reports to the view on the main thread
 * through its own success and failure callbacks. File upload and content submission are separate
 * calls, and this model keeps no state besides the view, so nothing here links an upload result to
 * content submitted later.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.PublicOpinionContract;
import com.lorvoria.home.entity.PublicOpinionSubmitBean;
import com.lorvoria.home.entity.PublicOpinionTokenBean;
import com.lorvoria.home.entity.SubmitFileBean;
import com.lorvoria.home.entity.UploadInform;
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
import okhttp3.RequestBody;

public class PublicOpinionModel implements PublicOpinionContract.Model {

    private PublicOpinionContract.View view;

    public PublicOpinionModel(PublicOpinionContract.View view) {
        this.view = view;
    }

    @Override
    public void getToken(String url, Map<String, String> map, final boolean isLogin) {
        RetrofitHelper.getSSLOAApi().getToken(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublicOpinionTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PublicOpinionTokenBean tokenBean) {
                        if (tokenBean == null) {
                            view.getTokenFail();
                        } else {
                            // isLogin plays no part in the request; it is handed back with the
                            // token, so the view gets back the flag it passed in.
                            view.getTokenSuccess(tokenBean, isLogin);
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
    public void getInform(String url, String auth, String uid) {

        // auth and uid are forwarded unchanged, and the token from getToken is not stored here, so
        // the caller supplies auth on each call.
        RetrofitHelper.getSSLOAApi().getInform(url, auth, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadInform>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadInform uploadInform) {
                        // A null UploadInform counts as failure, the same as a request error.
                        if (uploadInform == null)
                            view.getInformFailure();
                        else
                            view.getInformSuccess(uploadInform);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getInformFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void submitFile(String url, String auth, List<String> list) {

        // Keys are built so that each part carries its file name. The map is a HashMap, so the
        // order of the parts does not follow the order of the list.
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < list.size() - 1; i++) {
            File file = new File(list.get(i));
            // Every file is sent with the same media type, whatever its real content.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // For i = 0 and a file named a.jpg, the key reads file0"; filename="a.jpg, with no
            // closing quote after the name.
            String mapName = "file" + i + "\"; " + "filename=\"" + file.getName();
            map.put(mapName, requestBody);
        }

        RetrofitHelper.getSSLOAApi().submitFile(url, auth, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SubmitFileBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SubmitFileBean> s) {
                        // The parsed list of results goes straight to the view, with no check for
                        // null or empty.
                        view.submitFileSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.submitFileFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void submitContent(String url, String auth, Map<String, String> map) {
        RetrofitHelper.getSSLOAApi().submitContent(url, auth, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublicOpinionSubmitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PublicOpinionSubmitBean s) {
                        // A null submit bean is reported through submitContentFail, the same as an
                        // error.
                        if (s == null) {
                            view.submitContentFail();
                        } else {
                            view.submitContentSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        view.submitContentFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
