/*
 * Fetches the current user's IM profile and syncs it with UserInfo in both directions. Errors are
 * ignored, so a failed fetch changes nothing.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.text.TextUtils;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.model.UserInfo;

/**
 * 登录 IM 后初始化当前用户的资料：IM 昵称取用户的真实姓名，IM 头像记入 UserInfo。
 */
public class GetProfile {

    private GetProfile() {
    }

    public static void getSelfProfile() {
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                String realName = UserInfo.getInstance().getUserName();
                // An empty local real name never overwrites the IM nickname, and an equal one
                // skips the write.
                if (!TextUtils.isEmpty(realName) && !realName.equals(profile.getNickName())) {
                    // Passing null as the callback means the result of setting the nickname is not
                    // observed.
                    TIMFriendshipManager.getInstance().setNickName(realName, null);
                }
                // An empty IM face URL leaves the one already stored in UserInfo in place.
                if (!TextUtils.isEmpty(profile.getFaceUrl())) {
                    UserInfo.getInstance().setFaceUrl(profile.getFaceUrl());
                }
            }
        });
    }
}
