/*
 * Stand-in for the Tencent IM SDK's TIMConversationType (the SDK is not served by any registry):
 * the kinds of conversation.
 */
package com.tencent;

public enum TIMConversationType {
    C2C, Group, System
}
