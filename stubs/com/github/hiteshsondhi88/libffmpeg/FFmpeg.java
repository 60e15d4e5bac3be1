/*
 * Stand-in for FFmpeg-Android's FFmpeg (com.github.hiteshsondhi88.libffmpeg), a wrapper around a
 * native ffmpeg binary, which this build does not carry. It has no codecs: "-i in out" succeeds
 * only when in already holds out's format, by extension or, for MP3, by content (an ID3 tag or an
 * MPEG audio frame), as ffmpeg probes it; the stream is copied. Any real conversion is reported
 * as a failure.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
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
        if (in == null || !(extension(in).equalsIgnoreCase(extension(out)) || isMp3(in) && "mp3".equalsIgnoreCase(extension(out)))
                || in.equals(out)) {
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

    private static boolean isMp3(File file) {
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(file)) {
            return in.read(head) == 3 && (new String(head, "ISO-8859-1").equals("ID3") || (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0);
        } catch (IOException e) {
            return false;
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
