/*
 * Static helpers that filter cached friends and groups by a case-insensitive substring key.
 * searchGroup walks every friend group and drops repeats, while searchGroup_ filters a flat group
 * list. Both use matches, which skips null fields.
 */
package com.tencent.qcloud.timchat_mg.search;

import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 在本地缓存的好友和群中按关键字查找（名称、备注或 id 中含有关键字，不区分大小写）。
 */
public class LocalGroupSearch {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private LocalGroupSearch() {
    }

    /** 在各分组的好友中查找，每个好友只出现一次 */
    public static List<FriendProfile> searchGroup(String key, Map<String, List<FriendProfile>> friends) {
        List<FriendProfile> result = new ArrayList<>();
        for (List<FriendProfile> list : friends.values()) {
            for (FriendProfile profile : list) {
                // result.contains relies on FriendProfile.equals. A friend found in two groups is
                // kept once, at the position of the first group in which it matched.
                if (!result.contains(profile) && (matches(profile.getName(), key) || matches(profile.getRemark(), key)
                        || matches(profile.getIdentify(), key))) {
                    result.add(profile);
                }
            }
        }
        return result;
    }

    /** 在群列表中按群名称或群 id 查找 */
    public static List<ProfileSummary> searchGroup_(String key, List<ProfileSummary> groups) {
        List<ProfileSummary> result = new ArrayList<>();
        for (ProfileSummary group : groups) {
            // No repeat check here, so duplicates in the input stay in the result.
            if (matches(group.getName(), key) || matches(group.getIdentify(), key)) result.add(group);
        }
        return result;
    }

    private static boolean matches(String text, String key) {
        // Null text never matches, while a null key throws NullPointerException. An empty key
        // matches any non-null text. Example: key "Ab" matches "lab".
        return text != null && text.toLowerCase().contains(key.toLowerCase());
    }
}
