/*
 * Stand-in for the Tencent IM SDK's TIMGroupReceiveMessageOpt (the SDK is not served by any
 * registry): how a member receives a group's messages.
 */
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, ReceiveNotNotify
}
