/*
 * Stand-in for FriendshipManageView of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: what shows the outcome of
 * friendship changes.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.TIMFriendStatus;

public interface FriendshipManageView {

    void onAddFriend(TIMFriendStatus status);

    void onDelFriend(TIMFriendStatus status);

    void onChangeGroup(TIMFriendStatus status, String groupName);
}
