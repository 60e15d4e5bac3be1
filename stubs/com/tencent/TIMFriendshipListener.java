/*
 * Stand-in for the Tencent IM SDK's TIMFriendshipListener (the SDK is not served by any registry):
 * told when the logged-in user's friends change.
 */
package com.tencent;

import java.util.List;

public interface TIMFriendshipListener {
    void onAddFriends(List<TIMUserProfile> profiles);

    void onDelFriends(List<String> identifiers);

    void onFriendProfileUpdate(List<TIMUserProfile> profiles);
}
