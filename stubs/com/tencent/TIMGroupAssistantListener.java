/*
 * Stand-in for the Tencent IM SDK's TIMGroupAssistantListener (the SDK is not served by any
 * registry): told when the logged-in user joins, leaves or sees a change of a group.
 */
package com.tencent;

public interface TIMGroupAssistantListener {
    void onGroupAdd(TIMGroupCacheInfo info);

    void onGroupDelete(String groupId);

    void onGroupUpdate(TIMGroupCacheInfo info);
}
