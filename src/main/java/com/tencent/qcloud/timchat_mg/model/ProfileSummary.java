/*
 * Contract for a user or group entry: identity, name, avatar, description, creation time and click
 * action.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;

/**
 * 用户或者群信息框架接口
 */
public interface ProfileSummary {
    String getIdentify();
    String getName();
    int getAvatarRes();
    String getAvatarUrl();
    String getDescription();
    long getCreateTime();
    void onClick(Context context,String chatName);
}
