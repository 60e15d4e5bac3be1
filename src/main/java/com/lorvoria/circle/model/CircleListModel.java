/*
 * Talks to the server for the circle feed: fetching the shared and own post lists, liking,
 * commenting, deleting and publishing a post, and reporting each outcome to the presenter on the
 * Android main thread. Most methods are a single Retrofit call run on an IO thread. Publishing is
 * split in two. uploadCircle builds a multipart map of four text fields plus one part per image,
 * optionally compressing each image first, and posts a message to mHandler after every addition.
 * The handler compares the map's size with the expected count and starts the upload only once all
 * parts are present.
 */
package com.lorvoria.circle.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvoria.circle.contract.CircleContract;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.util.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CircleListModel implements CircleContract.Model {

    /**
     * Receives every success and failure callback in this class.
     */
    private CircleContract.Presenter presenter;

    public CircleListModel(CircleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fetches one page of the shared feed; the parsed bean goes to circleListSucceed and any error
     * to circleListFailure.
     */
    @Override
    public void getCircleList(String uid, String page) {
        RetrofitHelper.getOAApi().getCircleDate(uid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleMsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleMsgBean value) {
                        presenter.circleListSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.circleListFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends a like for a post; the response body is passed on unparsed.
     */
    @Override
    public void setCircleZan(String uid, String issuer_id, String realname) {

        RetrofitHelper.getOAApi().setCircleZan(uid,issuer_id,realname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        presenter.setCircleZanSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.setCircleZanFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Images are added to params asynchronously when compression is used, so the upload itself is
     * started from mHandler rather than at the end of this method.
     */
    @Override
    public void uploadCircle(final Activity mainActivity, String uid, String title, String type, String target, List<String> pic_list) {

        // Entries equal to "1" are dropped; only the remaining paths become file parts and count
        // toward the expected total.
        final List<String> picList = new ArrayList<>();
        for (int i = 0; i < pic_list.size(); i++) {
            if(!pic_list.get(i).equals("1")){
                picList.add(pic_list.get(i));
            }
        }

        // An insertion-ordered map that every compression callback shares and that each message
        // carries by reference. The four text fields are always present, so the expected size is
        // the number of images plus 4.
        final Map<String, RequestBody> params = new LinkedHashMap<>();
        params.put("uid", RequestBody.create(MediaType.parse("text/plain"), uid));
        params.put("title", RequestBody.create(MediaType.parse("text/plain"), title));
        params.put("type", RequestBody.create(MediaType.parse("text/plain"), type));
        params.put("target", RequestBody.create(MediaType.parse("text/plain"), target));

        if (picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {

                // When this returns empty, the image is added uncompressed, synchronously, in the
                // same pass of the loop.
                final String targetDir= Utils.setFilePath();
                // The index is copied into a final local so the callbacks below build the part
                // name for the right image.
                final int finalI = i;

                if (TextUtils.isEmpty(targetDir)){
                    File file=new File(picList.get(i));
                    // Retrofit names a map part as form-data; name="key", so putting the quote and
                    // filename into the key makes the header read name="file0";
                    // filename="photo.png". The index keeps keys distinct even if two files share
                    // a name.
                    params.put("file"+i+"\"; filename=\""+file.getName(), RequestBody.create(MediaType.parse("image/png"), file));

                    Message message = Message.obtain();
                    message.what = 1;
                    // arg1 is the target size and arg2 a snapshot of the current size. With three
                    // images the target is 7; the synchronous path sends 5, 6 and 7, and only the
                    // last message starts the upload.
                    message.arg1 = picList.size()+4;
                    message.arg2 = params.size();
                    message.obj = params;
                    mHandler.sendMessage(message);

                }else {
                    // Compresses into targetDir; ignoreBy(100) leaves files under 100 KB
                    // uncompressed.
                    Luban.with(mainActivity)
                            .load(picList.get(i))
                            .ignoreBy(100)
                            .setTargetDir(targetDir)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Empty paths and GIFs are excluded from compression.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Uses the same part-name scheme as the synchronous path, but
                                    // with the compressed file. Callbacks may finish in any order,
                                    // so the map size, not the index, decides when the upload
                                    // starts.
                                    params.put("file"+ finalI +"\"; filename=\""+file.getName(), RequestBody.create(MediaType.parse("image/png"), file));

                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.arg1 = picList.size()+4;
                                    message.arg2 = params.size();
                                    message.obj = params;
                                    mHandler.sendMessage(message);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On a compression error the original file is sent instead, so
                                    // the part is still counted and the upload is not held back.
                                    File file=new File(picList.get(finalI));
                                    params.put("file"+finalI+"\"; filename=\""+file.getName(), RequestBody.create(MediaType.parse("image/png"), file));

                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.arg1 = picList.size()+4;
                                    message.arg2 = params.size();
                                    message.obj = params;
                                    mHandler.sendMessage(message);

                                }
                            }).launch();    //启动压缩
                }

            }
        }else {

            Message message = Message.obtain();
            message.what = 1;
            // With no images the target is just the four text fields, which equals params.size(),
            // so the upload starts at once.
            message.arg1 = 4;
            message.arg2 = params.size();
            message.obj = params;
            mHandler.sendMessage(message);
        }

    }

    /**
     * Posts a comment with the same argument order as the discuss model, but results go to the
     * presenter instead of a view.
     */
    @Override
    public void commentCircle(String uid, String uid2, String realname, String realname2, String word, String issuer_id) {
        RetrofitHelper.getOAApi().commentCircle(uid,uid2,realname,realname2,word,issuer_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        presenter.commentCircleSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.commentCircleFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes a post by id; the response body is passed on unparsed.
     */
    @Override
    public void deleteCircleMsg(String circle_id) {
        RetrofitHelper.getOAApi().deleteCircleMsg(circle_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        presenter.deleteCircleMsgSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.deleteCircleMsgFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Works like getCircleList, but against the endpoint for the user's own posts and with the
     * matching presenter callbacks.
     */
    @Override
    public void getMyCircleList(String uid, String page) {
        RetrofitHelper.getOAApi().getMyCircleDate(uid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleMsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleMsgBean value) {
                        presenter.getMyCircleListSucceed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.getMyCircleListFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //如果有多个文件上传，需要压缩，压缩完成后统一上传的Handler接收数据
    Handler mHandler = new Handler() {
        // Runs on the Looper of the thread that created this model, so messages from the loop and
        // from the compression callbacks are handled one at a time.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // Only the message whose size snapshot equals the target starts the upload;
                    // earlier ones, and any later ones, fall through and do nothing.
                    final int expectedCount = msg.arg1;
                    int sentCount = msg.arg2;
                    Map<String, RequestBody> params = null;
                    if (msg.obj != null) {
                        // An unchecked cast of the map that uploadCircle placed in msg.obj.
                        params = (Map<String, RequestBody>) msg.obj;
                    }

                    if (expectedCount == sentCount) {

                        // Sends the shared map as it stands when this message is handled.
                        RetrofitHelper.getOAApi().uploadCircle(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ResponseBody>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ResponseBody value) {
                                        presenter.uploadCircleSucceed(value);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        presenter.uploadCircleFailure();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                } catch (Exception e) {
                    // Any exception while building or starting the upload is printed and not
                    // reported to the presenter.
                    e.printStackTrace();
                }

            }

        }
    };
}
