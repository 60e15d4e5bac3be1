package com.tencent.qcloud.timchat_mg.utils;

import java.io.IOException;

/**
 * The one voice recorder of the chat screen, writing to MediaFileFunc.getMP3FilePath().
 * startRecordAndFile answers SUCCESS (1000) or E_RECORD (1001) when the microphone cannot be used.
 */
public class MediaRecordFunc extends RecorderUtil {

    public static final int SUCCESS = 1000;
    public static final int E_RECORD = 1001;

    private static final MediaRecordFunc instance = new MediaRecordFunc();

    public static MediaRecordFunc getInstance() {
        return instance;
    }

    public int startRecordAndFile() {
        try {
            startRecording(MediaFileFunc.getMP3FilePath());
            return SUCCESS;
        } catch (IOException | RuntimeException e) {
            stopRecording();
            return E_RECORD;
        }
    }

    public void stopRecordAndFile() {
        stopRecording();
    }
}
