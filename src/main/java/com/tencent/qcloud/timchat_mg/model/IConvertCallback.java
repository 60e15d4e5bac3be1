/*
 * Reports a conversion's outcome: the produced file, or the exception.
 */
package com.tencent.qcloud.timchat_mg.model;

import java.io.File;

/**
 * Convert转码的结果回调
 */
public interface IConvertCallback {
    void onSuccess(File file);
    void onFailure(Exception e);
}
