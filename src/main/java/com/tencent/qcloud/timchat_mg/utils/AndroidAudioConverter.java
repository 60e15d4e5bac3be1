/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.qcloud.timchat_mg.utils;

public class AndroidAudioConverter {
}
