/*
 * Stand-in for ChatView of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: what a chat screen shows and the
 * input actions it carries out.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

public interface ChatView {

    void showMessage(TIMMessage message);

    void showMessage(List<TIMMessage> messages);

    void showDraft(TIMMessageDraft draft);

    void clearAllMessage();

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void createGroupNotification();

    void sending();

    void sendImage();

    void sendPhoto();

    void sendText();

    void sendVideo(String path, long duration);

    void startSendVoice();

    void cancelSendVoice();

    void endSendVoice();

    void sendFile();

    void sendLocation();

    void ShowEndListViewPosiztion(int index);
}
