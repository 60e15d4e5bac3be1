/*
 * Sends a map of RequestBody parts to a given url through RetrofitHelper.getOAApi().uploadFile.
 * The parsed UploadBean is turned into UploadCallBack calls on the main thread, while the request
 * runs on an io thread. One shared instance is created lazily.
 */
package com.renviren;

import com.lorvoria.netconfig.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

public class NetUpload {
    private static NetUpload netUpload;

    private NetUpload(){

    }

    public static NetUpload getInstance() {
        if (netUpload == null) {
            netUpload = new NetUpload();
        }
        return netUpload;
    }

    /**
     * 上传多个文件
     *
     * @param url
     * @param params
     * @param upLoadCallBack
     */
    public void uploadFile(String url, Map<String, RequestBody> params, final UploadCallBack upLoadCallBack) {
        RetrofitHelper.getOAApi().uploadFile(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadBean body) {
                        // Only state "1" counts as success. Any other value, including null, calls
                        // uploadFail with an empty message.
                        if ("1".equals(body.state)) {
                            upLoadCallBack.uploadSuccess(body.list);
                        } else {
                            upLoadCallBack.uploadFail("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The text joins the message with toString(), so an exception with message
                        // "timeout" gives "timeout" followed by the class name, ": " and
                        // "timeout".
                        upLoadCallBack.uploadFail(e.getMessage() + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
