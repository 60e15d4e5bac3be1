/*
 * Process-wide cache of the groups the current user belongs to, keyed by group id in insertion
 * order. It reads synchronously from TIMGroupAssistant and updates incrementally on GroupEvent: a
 * DEL command removes an entry, and any other command adds or updates one. Observers then receive
 * the same command. Existing GroupProfile objects are updated in place, so references held
 * elsewhere stay valid. clear detaches the cache and resets the singleton, for logout.
 */
package com.tencent.qcloud.timchat_mg.model;

import com.tencent.TIMGroupAssistant;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.qcloud.presentation.event.GroupEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 当前用户所在群的缓存（"Public" 会议群和 "Private" 讨论组）。群变化时更新并通知观察者。
 */
public class GroupInfo extends Observable implements Observer {

    private static GroupInfo instance;

    /** 群 id -> 群资料，同一个群始终是同一个对象 */
    private final Map<String, GroupProfile> groups = new LinkedHashMap<>();

    private GroupInfo() {
        GroupEvent.getInstance().addObserver(this);
        refresh();
    }

    public static synchronized GroupInfo getInstance() {
        if (instance == null) instance = new GroupInfo();
        return instance;
    }

    /** 类型的显示名 */
    public static String getTypeName(String type) {
        // Any type other than "Public", including null, is shown as a discussion group.
        return "Public".equals(type) ? "会议" : "讨论组";
    }

    @Override
    public void update(Observable observable, Object data) {
        // The event data must be a NotifyCmd. For DEL it carries the group id string, and for
        // other types a TIMGroupCacheInfo; any other shape fails the cast.
        GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
        if (cmd.type == GroupEvent.NotifyType.DEL) {
            groups.remove((String) cmd.data);
        } else {
            put((TIMGroupCacheInfo) cmd.data);
        }
        // Observers are notified even when DEL removed nothing.
        setChanged();
        notifyObservers(cmd);
    }

    /** 从 IM 重新读取所在的群 */
    public void refresh() {
        List<TIMGroupCacheInfo> infos = TIMGroupAssistant.getInstance().getGroups(null);
        List<String> ids = new ArrayList<>();
        for (TIMGroupCacheInfo info : infos) {
            put(info);
            ids.add(info.getGroupInfo().getGroupId());
        }
        // Entries IM no longer lists are dropped. For example, a cache of {a, b} with IM returning
        // [b, c] updates b, appends c and removes a, leaving the order b, c.
        groups.keySet().retainAll(ids);
    }

    /**
     * Updating in place, rather than replacing, keeps one GroupProfile object per group id.
     */
    private void put(TIMGroupCacheInfo info) {
        GroupProfile profile = groups.get(info.getGroupInfo().getGroupId());
        if (profile == null) {
            groups.put(info.getGroupInfo().getGroupId(), new GroupProfile(info));
        } else {
            profile.setProfile(info);
        }
    }

    /** 某类型的群，返回新列表 */
    public List<ProfileSummary> getGroupListByType(String type) {
        List<ProfileSummary> list = new ArrayList<>();
        for (GroupProfile profile : groups.values()) {
            // The group's type must equal the argument exactly, so a null argument matches
            // nothing.
            if (profile.profile.getGroupType().equals(type)) list.add(profile);
        }
        return list;
    }

    public GroupProfile getGroupProfile(String identify) {
        return groups.get(identify);
    }

    /** 群类型，不在群中时为 "" */
    public String getGroupType(String identify) {
        GroupProfile profile = groups.get(identify);
        return profile == null ? "" : profile.profile.getGroupType();
    }

    /** 群名称，不在群中时为 "" */
    public String getGroupName(String identify) {
        GroupProfile profile = groups.get(identify);
        return profile == null ? "" : profile.getName();
    }

    /** 当前用户在群中的角色，不在群中时为普通成员 */
    public TIMGroupMemberRoleType getRole(String identify) {
        GroupProfile profile = groups.get(identify);
        // Non-members are reported as Normal, so callers treat them as ordinary members.
        return profile == null ? TIMGroupMemberRoleType.Normal : profile.getRole();
    }

    public boolean isInGroup(String identify) {
        return groups.containsKey(identify);
    }

    /** 退出登录时清空，下次取用时按新登录的用户重新读取 */
    public void clear() {
        groups.clear();
        GroupEvent.getInstance().deleteObserver(this);
        synchronized (GroupInfo.class) {
            if (instance == this) instance = null;
        }
    }
}
