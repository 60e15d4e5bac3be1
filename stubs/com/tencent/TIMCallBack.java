/*
 * Stand-in for the Tencent IM SDK's TIMCallBack (the SDK is not served by any registry): the
 * callback of an operation without a result.
 */
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
