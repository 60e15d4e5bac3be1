/*
 * Binds conversations to list rows showing avatar, name, last message summary, time and unread
 * count. Rows are inflated once and their child views kept in a tagged ViewHolder for reuse. Every
 * field is set on each bind, so a recycled row keeps nothing from its previous conversation. Times
 * can come in seconds or milliseconds, and getView brings both to seconds before formatting.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.model.Conversation;
import com.tencent.qcloud.timchat_mg.utils.TimeUtil;

import java.util.List;

/**
 * 会话列表：头像、名称、最后一条消息、时间和未读数。
 */
public class ConversationAdapter extends ArrayAdapter<Conversation> {

    private final int resourceId;

    public ConversationAdapter(Context context, int resource, List<Conversation> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.lastMessage = (TextView) convertView.findViewById(R.id.last_message);
            viewHolder.time = (TextView) convertView.findViewById(R.id.message_time);
            viewHolder.unread = (TextView) convertView.findViewById(R.id.unread_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Conversation data = getItem(position);
        // With no avatar URL the conversation's drawable is shown; otherwise the URL is loaded
        // with that drawable as the error fallback.
        if (TextUtils.isEmpty(data.getAvatarStr())) {
            viewHolder.avatar.setImageResource(data.getAvatar());
        } else {
            Glide.with(getContext().getApplicationContext()).load(data.getAvatarStr())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).error(data.getAvatar()).into(viewHolder.avatar);
        }
        viewHolder.name.setText(data.getName());
        viewHolder.lastMessage.setText(data.getLastMessageSummary());
        // A time of 0 leaves the field blank; a value above 100000000000 is divided by 1000, e.g.
        // 1500000000000 becomes 1500000000, while a value in seconds stays below the bound and is
        // used as it is.
        long time = data.getLastMessageTime();
        // 通知公告、系统消息的时间是毫秒
        viewHolder.time.setText(time == 0 ? "" : TimeUtil.getChatTimeStr(time > 100000000000L ? time / 1000 : time));
        long unread = data.getUnreadNum();
        // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not they
        // have unread messages.
        viewHolder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        // Counts above 99 show "99+", e.g. 150; a count of 0 still sets "0", though the badge is
        // hidden.
        viewHolder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        return convertView;
    }

    class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView lastMessage;
        TextView time;
        TextView unread;
    }
}
