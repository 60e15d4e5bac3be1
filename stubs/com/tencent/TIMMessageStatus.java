/*
 * Stand-in for the Tencent IM SDK's TIMMessageStatus (the SDK is not served by any registry): a
 * message's send state.
 */
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
