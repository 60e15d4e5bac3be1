/*
 * Stand-in for the Tencent IM SDK's TIMValueCallBack (the SDK is not served by any registry): the
 * callback of an operation with a result.
 */
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
