/*
 * Stand-in for FFmpeg-Android's FFmpegExecuteResponseHandler (com.github.hiteshsondhi88.libffmpeg).
 */
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler {
    void onStart();

    void onProgress(String message);

    void onSuccess(String message);

    void onFailure(String message);

    void onFinish();
}
