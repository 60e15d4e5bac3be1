package com.tencent.qcloud.timchat_mg.utils;

import com.lorvoria.base.BaseApplication;

import java.io.File;

/** Where the voice message being recorded is written. */
public class MediaFileFunc {

    public static String getMP3FilePath() {
        return new File(BaseApplication.getContext().getCacheDir(), "voice_record.mp3").getAbsolutePath();
    }
}
