/*
 * Stand-in for GroupEvent of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: once init() has run, it tells its
 * observers when the logged-in user joins a group (ADD, data TIMGroupCacheInfo), leaves one or
 * sees it dismissed (DEL, data the group id) or sees it change (UPDATE, data TIMGroupCacheInfo).
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.TIMGroupAssistant;
import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupCacheInfo;

import java.util.Observable;

public class GroupEvent extends Observable implements TIMGroupAssistantListener {

    public enum NotifyType {
        ADD, DEL, UPDATE
    }

    public static class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private static final GroupEvent INSTANCE = new GroupEvent();

    public static GroupEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
        TIMGroupAssistant.getInstance().setGroupAssistantListener(this);
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo info) {
        fire(NotifyType.ADD, info);
    }

    @Override
    public void onGroupDelete(String groupId) {
        fire(NotifyType.DEL, groupId);
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo info) {
        fire(NotifyType.UPDATE, info);
    }

    private void fire(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new NotifyCmd(type, data));
    }
}
