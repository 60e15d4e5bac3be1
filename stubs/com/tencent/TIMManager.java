/*
 * Stand-in for the Tencent IM SDK's TIMManager (the SDK is not served by any registry): login and
 * logout of a user id with its userSig (any non-empty sig is accepted), the logged-in user's
 * conversations, read receipts and message listeners, over the in-process service.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();
    private final IMServer s = IMServer.S;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** From INFO up, the service logs every message it sends. */
    public void setLogLevel(TIMLogLevel level) {
        s.logLevel = level;
    }

    /** 0: the only environment there is. */
    public int getEnv() {
        return 0;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMServer.done(cb, IMServer.ERR_PARAM);
            return;
        }
        s.loginUser = identifier;
        s.user(identifier);
        IMServer.done(cb, 0);
    }

    public void logout(TIMCallBack cb) {
        if (!s.loggedIn()) {
            IMServer.done(cb, IMServer.ERR_NOT_LOGGED_IN);
            return;
        }
        s.loginUser = "";
        s.readReceipt = false;
        IMServer.done(cb, 0);
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public String getLoginUser() {
        return s.loginUser;
    }

    /** The logged-in user's conversations that hold messages or a draft. */
    public List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<>();
        if (!s.loggedIn()) return list;
        for (TIMConversation c : s.me().conversations.values()) {
            if (!c.messages.isEmpty() || c.hasDraft()) list.add(c);
        }
        return list;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return s.conversation(s.loginUser, type, peer);
    }

    /** Drops the logged-in user's conversation with its messages; false when there was none. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return s.loggedIn() && s.removeConversation(s.loginUser, type, peer);
    }

    public void enableReadReceipt() {
        s.readReceipt = true;
    }

    public void setMessageReceiptListener(TIMMessageReceiptListener listener) {
        s.receiptListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!s.messageListeners.contains(listener)) s.messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        s.messageListeners.remove(listener);
    }
}
