/*
 * Stand-in for the Tencent IM SDK's TIMMessage (the SDK is not served by any registry): a list of
 * elements, and once sent, its sender, time, unique id, status and read state in the conversation
 * of the user who holds this copy.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elems = new ArrayList<>();
    private TIMConversation conversation;
    private String sender = IMServer.S.loginUser;
    private long time = IMServer.now();
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    long seq;
    boolean read, peerRead;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** Takes src's elements into this new message, to send it again or elsewhere. */
    public boolean copyFrom(TIMMessage src) {
        elems.clear();
        elems.addAll(src.elems);
        return true;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return sender == null || sender.isEmpty() ? null : IMServer.S.profile(sender);
    }

    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        if (conversation == null || conversation.getType() != TIMConversationType.Group) return null;
        IMServer.Member m = IMServer.S.member(IMServer.S.group(conversation.getPeer()), sender);
        return m == null ? null : IMServer.S.memberInfo(m);
    }

    public boolean isSelf() {
        return conversation == null || conversation.owner.equals(sender);
    }

    public boolean isRead() {
        return isSelf() || read;
    }

    public boolean isPeerReaded() {
        return peerRead;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long timestamp() {
        return time;
    }

    public long getMsgUniqueId() {
        return seq;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        if (conversation != null && conversation.getType() == TIMConversationType.Group) {
            IMServer.Member m = IMServer.S.member(IMServer.S.group(conversation.getPeer()), conversation.owner);
            if (m != null) return m.recvOpt;
        }
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    /** Deletes this copy from its holder's conversation. */
    public boolean remove() {
        if (conversation == null) return false;
        conversation.messages.remove(this);
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    void bind(TIMConversation conversation, String sender, long seq, long time, TIMMessageStatus status) {
        this.conversation = conversation;
        this.sender = sender;
        this.seq = seq;
        this.time = time;
        this.status = status;
    }

    /** The recipient's copy, held in their conversation c. */
    TIMMessage copyFor(TIMConversation c) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.bind(c, sender, seq, time, status);
        return m;
    }
}
