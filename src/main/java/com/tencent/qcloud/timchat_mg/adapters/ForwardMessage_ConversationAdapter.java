/*
 * Overrides nothing in ConversationAdapter, so any change to that adapter's rows or data handling
 * also changes the forward-message picker.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;

import com.tencent.qcloud.timchat_mg.model.Conversation;

import java.util.List;

/**
 * 转发消息时可选的最近会话，行的样式与会话列表相同。
 */
public class ForwardMessage_ConversationAdapter extends ConversationAdapter {

    /**
     * The row layout resource and conversation list go unchanged to ConversationAdapter.
     */
    public ForwardMessage_ConversationAdapter(Context context, int resource, List<Conversation> objects) {
        super(context, resource, objects);
    }
}
