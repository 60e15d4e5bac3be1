package com.tencent.qcloud.timchat_mg.utils;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.IOException;

/**
 * Records from the microphone (AAC) into a file and keeps the recording's length in whole
 * seconds, from start to setEndTime.
 */
public class RecorderUtil {

    private MediaRecorder recorder;
    private long startTime;
    private long endTime;

    public void startRecording(String path) throws IOException {
        stopRecording();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(path);
        recorder.prepare();
        recorder.start();
        startTime = endTime = SystemClock.elapsedRealtime();
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped right after start: nothing was recorded
            }
            recorder.release();
            recorder = null;
        }
    }

    public void setEndTime() {
        endTime = SystemClock.elapsedRealtime();
    }

    public int getTimeInterval() {
        return (int) ((endTime - startTime) / 1000);
    }
}
