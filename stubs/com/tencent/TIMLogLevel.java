/*
 * Stand-in for the Tencent IM SDK's TIMLogLevel (the SDK is not served by any registry): the SDK's
 * log levels.
 */
package com.tencent;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
