/*
 * MVP contracts for uploading a recorded voice file: the presenter submits a message's file, the
 * model uploads it, and the view gets progress, a VoiceInfo result or the failed file.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.File;

/**
 * MVP录音文件上传模块接口定义
 */

public interface VoiceContract {
    interface View {
        void showFileProgress(boolean b);

        void submitFileSuccess(Message message, VoiceInfo voiceInfo);

        void submitFileFail(File file,  Message msg);
    }

    interface Presenter {
        void submitFileToServer(Message message, File file, boolean showProgress);
    }

    interface Model {
        void submitFile(Message message, File file);
    }
}
