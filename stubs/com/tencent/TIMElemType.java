/*
 * Stand-in for the Tencent IM SDK's TIMElemType (the SDK is not served by any registry): the kinds
 * of message element.
 */
package com.tencent;

public enum TIMElemType {
    Text, Face, Custom, Image, Sound, File, Video, Location, GroupTips
}
