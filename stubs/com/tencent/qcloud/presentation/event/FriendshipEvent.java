/*
 * Stand-in for FriendshipEvent of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: once init() has run, it tells its
 * observers when the logged-in user gains friends (ADD, data List<TIMUserProfile>), loses them
 * (DEL, data List<String>) or changes a remark (PROFILE_UPDATE), and, when the screens say so,
 * that friend groups changed (GROUP_UPDATE) or friend requests were read (READ_MSG).
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.TIMFriendshipListener;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;

import java.util.List;
import java.util.Observable;

public class FriendshipEvent extends Observable implements TIMFriendshipListener {

    public enum NotifyType {
        ADD, DEL, PROFILE_UPDATE, GROUP_UPDATE, READ_MSG
    }

    public static class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private static final FriendshipEvent INSTANCE = new FriendshipEvent();

    public static FriendshipEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
        TIMFriendshipManager.getInstance().setFriendshipListener(this);
    }

    @Override
    public void onAddFriends(List<TIMUserProfile> profiles) {
        fire(NotifyType.ADD, profiles);
    }

    @Override
    public void onDelFriends(List<String> identifiers) {
        fire(NotifyType.DEL, identifiers);
    }

    @Override
    public void onFriendProfileUpdate(List<TIMUserProfile> profiles) {
        fire(NotifyType.PROFILE_UPDATE, profiles);
    }

    public void OnFriendGroupChange() {
        fire(NotifyType.GROUP_UPDATE, null);
    }

    public void OnFriendshipMessageRead() {
        fire(NotifyType.READ_MSG, null);
    }

    private void fire(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new NotifyCmd(type, data));
    }
}
