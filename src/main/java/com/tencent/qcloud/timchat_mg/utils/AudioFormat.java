package com.tencent.qcloud.timchat_mg.utils;

/** Target formats of the audio converter; getFormat() is the file extension. */
public enum AudioFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
