/*
 * Conversation-list entry that summarises friend requests. The owner pushes in the latest request
 * and the unread count through setters, and the time and summary are derived from that request, so
 * the entry sorts by when it was added. Marking it read reports the request time to IM and fires
 * FriendshipEvent. Tapping opens the request management screen.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.content.Intent;

import com.lorvoria.R;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendshipManager;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.timchat_mg.ui.FriendshipManageMessageActivity;

/**
 * 会话列表中的好友申请入口：最近一条申请和未读数，点击进入好友申请列表。
 */
public class FriendshipConversation extends Conversation {

    private TIMFriendFutureItem lastMessage;
    private long unreadCount;

    public FriendshipConversation(TIMFriendFutureItem message) {
        lastMessage = message;
    }

    public void setLastMessage(TIMFriendFutureItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public long getLastMessageTime() {
        // With no request the time is 0, which sorts the entry after every conversation with a
        // positive time.
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    @Override
    public void readAllMessage() {
        if (lastMessage != null) {
            // The add time of the latest request is passed to IM. unreadCount is not changed here
            // and keeps its value until the owner calls setUnreadCount.
            TIMFriendshipManager.getInstance().readFutureFriends(lastMessage.getAddTime());
            FriendshipEvent.getInstance().OnFriendshipMessageRead();
        }
    }

    @Override
    public int getAvatar() {
        return R.drawable.ic_news;
    }

    @Override
    public void navToDetail(Context context) {
        context.startActivity(new Intent(context, FriendshipManageMessageActivity.class));
    }

    @Override
    public String getLastMessageSummary() {
        if (lastMessage == null) return "";
        // FriendFuture is reused so the nickname falls back to the user id the same way it does in
        // the request list.
        String name = new FriendFuture(lastMessage).getName();
        // The wording depends on the request type, and any other type shows only the name.
        switch (lastMessage.getType()) {
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                return name + " 请求添加您为好友";
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                return "您请求添加 " + name + " 为好友";
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                return "已添加 " + name + " 为好友";
            default:
                return name;
        }
    }

    @Override
    public String getName() {
        return "新朋友";
    }
}
