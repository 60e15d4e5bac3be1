/*
 * Stand-in for the Tencent IM SDK's TIMGroupAssistant (the SDK is not served by any registry): the
 * groups the logged-in user belongs to, and the listener told when they change.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupAssistant {

    private static final TIMGroupAssistant INSTANCE = new TIMGroupAssistant();
    private final IMServer s = IMServer.S;

    public static TIMGroupAssistant getInstance() {
        return INSTANCE;
    }

    public void setGroupAssistantListener(TIMGroupAssistantListener listener) {
        s.groupListener = listener;
    }

    /** The logged-in user's groups among groupIds, or all of them when groupIds is null. */
    public List<TIMGroupCacheInfo> getGroups(List<String> groupIds) {
        List<TIMGroupCacheInfo> list = new ArrayList<>();
        if (!s.loggedIn()) return list;
        for (IMServer.Group g : s.groupsOf(s.loginUser)) {
            if (groupIds == null || groupIds.contains(g.id)) list.add(s.cacheInfo(g));
        }
        return list;
    }
}
