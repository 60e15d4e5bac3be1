/*
 * Reports that a load finished, or the exception that stopped it.
 */
package com.tencent.qcloud.timchat_mg.model;

public interface ILoadCallback{
    void onSuccess();
    void onFailure(Exception e);
}
