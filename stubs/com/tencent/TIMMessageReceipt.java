/*
 * Stand-in for the Tencent IM SDK's TIMMessageReceipt (the SDK is not served by any registry):
 * news that the peer of a conversation has read it.
 */
package com.tencent;

public class TIMMessageReceipt {

    private final TIMConversation conversation;

    TIMMessageReceipt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
