/*
 * Stand-in for FriendshipMessageView of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: what shows the friend requests.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendStatus;

import java.util.List;

public interface FriendshipMessageView {

    void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount);

    void onGetFriendshipMessage(List<TIMFriendFutureItem> requests);

    void onDelFriend(TIMFriendStatus status);

    void onGetFriendshipFailureView();
}
