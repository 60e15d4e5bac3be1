/*
 * Stand-in for FFmpeg-Android's FFmpeg (com.github.hiteshsondhi88.libffmpeg), a wrapper around a
 * native ffmpeg binary, which this build does not carry. It has no codecs: "-i in out" succeeds
 * only when out is in the same format as in (the file is copied); any real conversion is
 * reported as a failure.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class FFmpeg {

    private static FFmpeg instance;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public void loadBinary(FFmpegLoadBinaryResponseHandler handler) {
        handler.onStart();
        handler.onSuccess();
        handler.onFinish();
    }

    public void execute(String[] cmd, FFmpegExecuteResponseHandler handler) {
        handler.onStart();
        int i = Arrays.asList(cmd).indexOf("-i");
        File in = i >= 0 && i + 1 < cmd.length ? new File(cmd[i + 1]) : null;
        File out = new File(cmd[cmd.length - 1]);
        if (in == null || !extension(in).equalsIgnoreCase(extension(out)) || in.equals(out)) {
            handler.onFailure("no encoder for " + out.getName());
        } else {
            try {
                Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                handler.onSuccess(out.getPath());
            } catch (IOException e) {
                handler.onFailure(e.toString());
            }
        }
        handler.onFinish();
    }

    private static String extension(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
