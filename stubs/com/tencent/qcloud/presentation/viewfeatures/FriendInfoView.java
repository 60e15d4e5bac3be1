/*
 * Stand-in for FriendInfoView of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: what shows found users.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.TIMUserProfile;

import java.util.List;

public interface FriendInfoView {

    void showUserInfo(List<TIMUserProfile> users);
}
