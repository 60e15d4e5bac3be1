/*
 * Stand-in for the iFlytek speech SDK's InitListener (com.iflytek.cloud), told when the
 * recogniser is ready (code 0).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
