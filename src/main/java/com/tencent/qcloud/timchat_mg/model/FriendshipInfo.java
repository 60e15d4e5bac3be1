/*
 * Process-wide cache of the current user's friends, grouped by friend group. It observes
 * FriendshipEvent, and on any event it reloads everything from TIMFriendshipManager. It then
 * notifies its own observers with the original event data, whether the load succeeded or failed.
 * refresh reloads without notifying. The lists are cleared and refilled in place, so callers
 * holding getGroups or getFriends see the new contents. clear detaches the cache and drops the
 * singleton, for logout.
 */
package com.tencent.qcloud.timchat_mg.model;

import com.tencent.TIMFriendGroup;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.FriendshipEvent;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 当前用户的好友缓存：分组名（"" 为默认分组）和各分组的好友。好友关系变化时重新读取并通知观察者。
 */
public class FriendshipInfo extends Observable implements Observer {

    private static FriendshipInfo instance;

    /**
     * These collection objects live as long as the instance and are only cleared and refilled, so
     * references handed out stay current.
     */
    private final List<String> groups = new ArrayList<>();
    private final Map<String, List<FriendProfile>> friends = new HashMap<>();

    private FriendshipInfo() {
        FriendshipEvent.getInstance().addObserver(this);
        // The first load is asynchronous and does not notify, so getInstance right after creation
        // may return empty lists.
        refresh();
    }

    /**
     * This method locks FriendshipInfo.class, the same lock clear uses when it resets the
     * instance.
     */
    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) instance = new FriendshipInfo();
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        load(true, data);
    }

    /** 从 IM 重新读取好友分组和好友 */
    public void refresh() {
        load(false, null);
    }

    private void load(final boolean notify, final Object data) {
        TIMFriendshipManager.getInstance().getFriendGroups(new TIMValueCallBack<List<TIMFriendGroup>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("FriendshipInfo", "getFriendGroups failed: " + i + " " + s);
                if (notify) {
                    setChanged();
                    notifyObservers(data);
                }
            }

            @Override
            public void onSuccess(List<TIMFriendGroup> timFriendGroups) {
                // The lists are rebuilt in IM's group order. If two groups share a name, both
                // names go into groups, but the map keeps only the later list.
                groups.clear();
                friends.clear();
                for (TIMFriendGroup group : timFriendGroups) {
                    List<FriendProfile> list = new ArrayList<>();
                    for (TIMUserProfile profile : group.getProfiles()) list.add(new FriendProfile(profile));
                    groups.add(group.getGroupName());
                    friends.put(group.getGroupName(), list);
                }
                if (notify) {
                    setChanged();
                    notifyObservers(data);
                }
            }
        });
    }

    public List<String> getGroups() {
        return groups;
    }

    public String[] getGroupsArray() {
        return groups.toArray(new String[groups.size()]);
    }

    public Map<String, List<FriendProfile>> getFriends() {
        return friends;
    }

    public boolean isFriend(String identify) {
        return getProfile(identify) != null;
    }

    /** 好友的资料，不是好友时为 null */
    public FriendProfile getProfile(String identify) {
        // This is a linear scan over every group and returns the first profile whose id matches.
        for (List<FriendProfile> list : friends.values()) {
            for (FriendProfile profile : list) {
                if (profile.getIdentify().equals(identify)) return profile;
            }
        }
        return null;
    }

    /** 退出登录时清空，下次取用时按新登录的用户重新读取 */
    public void clear() {
        groups.clear();
        friends.clear();
        // Removing the observer stops event-driven reloads, though a load already in flight can
        // still refill these lists. The instance == this check keeps a stale instance from
        // dropping a newer one.
        FriendshipEvent.getInstance().deleteObserver(this);
        synchronized (FriendshipInfo.class) {
            if (instance == this) instance = null;
        }
    }
}
