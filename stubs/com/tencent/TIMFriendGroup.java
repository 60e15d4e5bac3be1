/*
 * Stand-in for the Tencent IM SDK's TIMFriendGroup (the SDK is not served by any registry): a
 * friend group of the logged-in user ("" = the default group) and its friends.
 */
package com.tencent;

import java.util.List;

public class TIMFriendGroup {

    private final String groupName;
    private final List<TIMUserProfile> profiles;

    TIMFriendGroup(String groupName, List<TIMUserProfile> profiles) {
        this.groupName = groupName;
        this.profiles = profiles;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<TIMUserProfile> getProfiles() {
        return profiles;
    }
}
