/*
 * Stand-in for ConversationPresenter of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: gives a ConversationView the
 * logged-in user's conversations with their last messages, and keeps it current from the message,
 * friendship, group and refresh events.
 */
package com.tencent.qcloud.presentation.presenter;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ConversationPresenter implements Observer {

    private final ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        FriendshipEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
    }

    public void getConversation() {
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();
        view.initView(list);
        for (TIMConversation conversation : list) {
            conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    if (!messages.isEmpty()) view.updateMessage(messages.get(0));
                }
            });
        }
    }

    public boolean delConversation(TIMConversationType type, String id) {
        return TIMManager.getInstance().deleteConversation(type, id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            view.updateMessage((TIMMessage) data);
        } else if (observable instanceof FriendshipEvent) {
            FriendshipEvent.NotifyCmd cmd = (FriendshipEvent.NotifyCmd) data;
            switch (cmd.type) {
                case READ_MSG:
                    view.updateFriendshipMessage();
                    break;
                case DEL:
                    for (String id : (List<String>) cmd.data) view.colseChat(id);
                    break;
                default:
                    view.refresh();
                    break;
            }
        } else if (observable instanceof GroupEvent) {
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            if (cmd.type == GroupEvent.NotifyType.DEL) {
                view.removeConversation((String) cmd.data);
            } else {
                view.updateGroupInfo((TIMGroupCacheInfo) cmd.data);
            }
        } else if (observable instanceof RefreshEvent) {
            view.refresh();
        }
    }
}
