/*
 * Stand-in for FFmpeg-Android's FFmpegLoadBinaryResponseHandler (com.github.hiteshsondhi88.libffmpeg).
 */
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler {
    void onStart();

    void onSuccess();

    void onFailure();

    void onFinish();
}
