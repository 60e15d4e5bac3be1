/*
 * Stand-in for the Tencent IM SDK's TIMImageType (the SDK is not served by any registry): the
 * sizes an image message offers.
 */
package com.tencent;

public enum TIMImageType {
    Thumb, Original
}
