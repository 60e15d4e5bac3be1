/*
 * Stand-in for ConversationView of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: what a conversation list shows.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

public interface ConversationView {

    void initView(List<TIMConversation> conversationList);

    void updateMessage(TIMMessage message);

    void updateFriendshipMessage();

    void removeConversation(String identify);

    void colseChat(String identify);

    void updateGroupInfo(TIMGroupCacheInfo info);

    void refresh();
}
