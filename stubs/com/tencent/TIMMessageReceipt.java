/*
 * Stand-in for the Tencent IM SDK's TIMMessageReceipt (the SDK is not served by any registry): news that the peer of a conversation
 * has read it, and when.
 */
package com.tencent;

public class TIMMessageReceipt {

    private final TIMConversation conversation;
    private final long time;

    TIMMessageReceipt(TIMConversation conversation, long time) {
        this.conversation = conversation;
        this.time = time;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long getTimestamp() {
        return time;
    }
}
