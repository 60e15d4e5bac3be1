/*
 * Uploads a voice file to the server for speech recognition and reports the outcome to its View.
 * submitFileToServer first tells the view whether to show progress. It then wraps the file as the
 * multipart field "file" with type audio/mpeg and sends it through RetrofitHelper's OA API. The
 * request runs on an io thread and the result is delivered on the main thread. A reply goes to
 * submitFileSuccess with the message and the VoiceInfo, and any error goes to submitFileFail with
 * the file and the message.
 */
package com.tencent.qcloud.timchat_mg.model;

import com.lorvoria.netconfig.RetrofitHelper;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 把语音（MP3）交给服务器识别成文字，结果交回界面。
 */
public class VoicePresenter implements VoiceContract.Presenter {

    private final VoiceContract.View view;

    public VoicePresenter(VoiceContract.View view) {
        this.view = view;
    }

    @Override
    public void submitFileToServer(final Message message, final File file, boolean showProgress) {
        // This presenter never hides the progress again; that is left to the view's success and
        // failure callbacks.
        view.showFileProgress(showProgress);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("audio/mpeg"), file));
        // subscribeOn(io) keeps the upload off the main thread, and observeOn(mainThread) lets the
        // view callbacks touch UI.
        RetrofitHelper.getOAApi().submitVoiceFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoiceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VoiceInfo voiceInfo) {
                        view.submitFileSuccess(message, voiceInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.submitFileFail(file, message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
