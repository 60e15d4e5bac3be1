/*
 * Stand-in for the Tencent IM SDK's TIMMessageReceiptListener (the SDK is not served by any
 * registry): told when the peer has read the logged-in user's messages.
 */
package com.tencent;

import java.util.List;

public interface TIMMessageReceiptListener {
    void onRecvReceipt(List<TIMMessageReceipt> receipts);
}
