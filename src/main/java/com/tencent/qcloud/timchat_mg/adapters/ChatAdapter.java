/*
 * Binds chat messages to list rows. Each row holds a left panel for the other side and a right
 * panel for the user, and the message draws its own content into them. getView reuses a row's
 * ViewHolder, clears the views left in it by an earlier message, sets the avatar, and then calls
 * the message's showMessage. A static reference to the newest adapter lets fileMsgMotify redraw
 * the list after a file message changes state, from code that holds no adapter.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.tencent.TIMConversationType;
import com.tencent.TIMUserProfile;
import com.tencent.qcloud.timchat_mg.model.ImageMessage;
import com.tencent.qcloud.timchat_mg.model.Message;
import com.tencent.qcloud.timchat_mg.model.UserInfo;

import java.util.List;

/**
 * 聊天消息列表：每行有左（对方）右（自己）两个面板，消息把内容画进对应的气泡。
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /** 最近创建的聊天列表，文件下载完成后刷新它 */
    private static ChatAdapter current;

    private final int resourceId;
    private final List<Message> data;

    public ChatAdapter(Context context, int resource, List<Message> objects, TIMConversationType type) {
        super(context, resource, objects);
        resourceId = resource;
        data = objects;
        // Each new adapter replaces the one before, so only the newest list is redrawn by
        // fileMsgMotify.
        current = this;
    }

    /** 文件消息状态变化（如下载完成）后重绘聊天列表 */
    public static void fileMsgMotify() {
        // Before any adapter has been built, this does nothing.
        if (current != null) current.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Message message = getItem(position);
        // Storing the bound message lets later work check that the row has not been recycled for
        // another message.
        viewHolder.message = message;
        // Recycled rows still hold the description views added for their last message, so both
        // containers are emptied before the new message draws.
        viewHolder.leftMessageDesc.removeAllViews();
        viewHolder.rightMessageDesc.removeAllViews();
        // 发送失败的说明，没有说明时由消息隐藏
        viewHolder.rightDesc.setText(message.getDesc());
        viewHolder.rightDesc.setVisibility(View.VISIBLE);
        // Only the avatar on the message's own side is set here: the user's face from UserInfo, or
        // the sender profile's face, with a missing profile giving the default picture.
        if (message.isSelf()) {
            showAvatar(viewHolder.rightAvatar, UserInfo.getInstance().getFaceUrl());
        } else {
            TIMUserProfile sender = message.getMessage().getSenderProfile();
            showAvatar(viewHolder.leftAvatar, sender == null ? null : sender.getFaceUrl());
        }
        // Image messages also receive the whole message list; every other kind gets only the
        // holder and the context.
        if (message instanceof ImageMessage) {
            message.showMessage(data, viewHolder, getContext());
        } else {
            message.showMessage(viewHolder, getContext());
        }
        return convertView;
    }

    private void showAvatar(ImageView view, String url) {
        // A null or empty URL shows the default head at once without starting a load; a failed
        // load falls back to the same picture.
        if (url == null || url.isEmpty()) {
            view.setImageResource(R.drawable.head_other);
        } else {
            // Loading through the application context keeps the request from being tied to one
            // Activity's lifecycle.
            Glide.with(getContext().getApplicationContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.head_other).into(view);
        }
    }

    public class ViewHolder {
        /** The message this row was last bound to; a download that ends later draws only while it still is. */
        public Message message;
        public TextView systemMessage;
        public View leftPanel;
        public View rightPanel;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftMessageDesc;
        public RelativeLayout rightMessageDesc;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public TextView sender;
        public ProgressBar sending;
        public ImageView error;
        public TextView isRead;
        public TextView rightDesc;

        /**
         * Looks up every child view once per inflated row, so recycled rows skip findViewById.
         */
        ViewHolder(View view) {
            systemMessage = view.findViewById(R.id.systemMessage);
            leftPanel = view.findViewById(R.id.leftPanel);
            rightPanel = view.findViewById(R.id.rightPanel);
            leftMessage = view.findViewById(R.id.leftMessage);
            rightMessage = view.findViewById(R.id.rightMessage);
            leftMessageDesc = view.findViewById(R.id.leftMessageDesc);
            rightMessageDesc = view.findViewById(R.id.rightMessageDesc);
            leftAvatar = view.findViewById(R.id.leftAvatar);
            rightAvatar = view.findViewById(R.id.rightAvatar);
            sender = view.findViewById(R.id.sender);
            sending = view.findViewById(R.id.sending);
            error = view.findViewById(R.id.error);
            isRead = view.findViewById(R.id.isRead);
            rightDesc = view.findViewById(R.id.rightDesc);
        }
    }
}
