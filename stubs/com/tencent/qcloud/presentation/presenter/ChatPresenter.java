/*
 * Stand-in for ChatPresenter of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: drives a ChatView over one
 * conversation: history page by page, sending (the sent message then goes to MessageEvent's
 * observers), online-only notices, the draft, read state, and live messages while started.
 */
package com.tencent.qcloud.presentation.presenter;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChatPresenter implements Observer {

    private static final int PAGE = 20;

    private final ChatView view;
    private final TIMConversation conversation;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /** Listens for messages, shows the newest page and the draft. */
    public void start() {
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        getMessage(null);
        if (conversation.hasDraft()) view.showDraft(conversation.getDraft());
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /** Shows the page of messages before last (the newest page when last is null), newest first. */
    public void getMessage(TIMMessage last) {
        conversation.getMessage(PAGE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                view.showMessage(messages);
            }
        });
    }

    public void sendMessage(TIMMessage message) {
        send(message, null);
    }

    /** Sends as sendMessage does and also tells callBack. */
    public void sendMessage_zf(TIMMessage message, TIMValueCallBack<TIMMessage> callBack) {
        send(message, callBack);
    }

    private void send(final TIMMessage message, final TIMValueCallBack<TIMMessage> callBack) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
                if (callBack != null) callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                view.onSendMessageSuccess(sent);
                if (callBack != null) callBack.onSuccess(sent);
            }
        });
        MessageEvent.getInstance().onNewMessage(message);
    }

    public void sendOnlineMessage(TIMMessage message) {
        conversation.sendOnlineMessage(message, null);
    }

    /** Keeps message's elements as the draft; null drops it. */
    public void saveDraft(TIMMessage message) {
        TIMMessageDraft draft = null;
        if (message != null) {
            draft = new TIMMessageDraft();
            for (int i = 0; i < message.getElementCount(); i++) draft.addElem(message.getElement(i));
        }
        conversation.setDraft(draft);
    }

    public void readMessages() {
        conversation.setReadMessage();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            TIMMessage message = (TIMMessage) data;
            if (message == null) {
                view.showMessage((TIMMessage) null);
            } else if (message.getConversation() != null
                    && message.getConversation().getType() == conversation.getType()
                    && message.getConversation().getPeer().equals(conversation.getPeer())) {
                view.showMessage(message);
            }
        } else if (observable instanceof RefreshEvent) {
            view.clearAllMessage();
            getMessage(null);
        }
    }
}
