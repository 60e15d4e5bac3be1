/*
 * Base type for every entry in the conversation list. Subclasses supply the time, unread count,
 * avatar, summary and navigation, while the base holds the id and type and defines ordering and
 * equality. Sorting a list of these puts the newest last-message time first.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;

import com.tencent.TIMConversationType;

/**
 * 会话列表中的一项：C2C/群聊会话、好友申请或群管理消息。按最后消息时间从新到旧排序。
 */
public abstract class Conversation implements Comparable<Conversation> {

    protected String identify;
    protected TIMConversationType type;
    protected String name;

    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    /** 头像资源 */
    public abstract int getAvatar();

    /** 头像地址，没有时为 null */
    public String getAvatarStr() {
        // The default null means there is no URL, and setAvatarUrl ignores its argument unless a
        // subclass overrides it.
        return null;
    }

    public void setAvatarUrl(String url) {
    }

    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    public abstract String getName();

    public String getIdentify() {
        return identify;
    }

    public TIMConversationType getType() {
        return type;
    }

    @Override
    public int compareTo(Conversation another) {
        // The arguments are swapped so that a later time sorts first. With this at 200 and another
        // at 100, Long.compare(100, 200) is -1, so this entry comes ahead.
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        // Equality needs a non-null id and the same type, so two entries with null ids are equal
        // only when they are the same object.
        return identify != null && identify.equals(that.identify) && type == that.type;
    }

    @Override
    public int hashCode() {
        // This is consistent with equals, because equal entries share the same id and type and
        // therefore get the same hash.
        return 31 * (identify == null ? 0 : identify.hashCode()) + (type == null ? 0 : type.hashCode());
    }
}
