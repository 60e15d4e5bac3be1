/*
 * Stand-in for the Tencent IM SDK's TIMConversation (the SDK is not served by any registry): one
 * user's conversation with a peer user or a group; it keeps that user's messages (oldest first),
 * their read state and a draft, and sends through the in-process service.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) if (!m.isRead()) n++;
        return n;
    }

    public void setReadMessage() {
        IMServer.S.markRead(this, null);
    }

    public void setReadMessage(TIMMessage last, TIMCallBack cb) {
        IMServer.S.markRead(this, last);
        IMServer.done(cb, 0);
    }

    public boolean hasDraft() {
        return draft != null;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    /** Keeps draft, stamped now; null or an empty draft removes it. */
    public void setDraft(TIMMessageDraft draft) {
        if (draft != null && !draft.getElems().isEmpty()) draft.timestamp = IMServer.now();
        this.draft = draft == null || draft.getElems().isEmpty() ? null : draft;
    }

    /** Up to count messages older than last (the newest when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        int end = last == null ? messages.size() : messages.indexOf(last);
        if (end < 0) end = messages.size();
        List<TIMMessage> list = new ArrayList<>();
        for (int i = end - 1; i >= 0 && list.size() < count; i--) list.add(messages.get(i));
        IMServer.done(cb, 0, list);
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMServer.done(cb, IMServer.S.loggedIn() ? IMServer.S.send(this, msg) : IMServer.ERR_NOT_LOGGED_IN, msg);
    }

    /** An online-only message reaches the peers that are online; in this process only the sender is. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMServer.done(cb, IMServer.S.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN, msg);
    }
}
