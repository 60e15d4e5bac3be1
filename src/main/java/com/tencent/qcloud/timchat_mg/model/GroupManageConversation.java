/*
 * Conversation-list entry for pending group join requests. Its text is built only from the unread
 * count the owner sets. The time is fixed at 0, so it sorts after every entry with a positive
 * time. Reading it zeroes the local count only and sends nothing to IM.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.content.Intent;

import com.lorvoria.R;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.qcloud.timchat_mg.ui.customview.SystemMsgActivity;

/**
 * 会话列表中的群管理入口：等待处理的入群申请数，点击进入系统消息。
 */
public class GroupManageConversation extends Conversation {

    private TIMGroupPendencyItem lastMessage;
    private long unreadCount;

    public GroupManageConversation(TIMGroupPendencyItem message) {
        lastMessage = message;
    }

    public void setLastMessage(TIMGroupPendencyItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public long getLastMessageTime() {
        return 0;
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    @Override
    public void readAllMessage() {
        // After this the summary reads "0 条入群申请待处理" until setUnreadCount is called again.
        unreadCount = 0;
    }

    @Override
    public int getAvatar() {
        return R.drawable.head_group;
    }

    @Override
    public void navToDetail(Context context) {
        context.startActivity(new Intent(context, SystemMsgActivity.class));
    }

    @Override
    public String getLastMessageSummary() {
        // For example, a count of 3 gives "3 条入群申请待处理".
        return unreadCount + " 条入群申请待处理";
    }

    @Override
    public String getName() {
        return "群管理";
    }
}
