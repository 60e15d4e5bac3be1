/*
 * Shows a list of system notification entries as RecyclerView rows, one inflated row layout per
 * holder. onBindViewHolder fills each row from the entry at its position, hiding the image and
 * summary views when those fields are empty. Row taps go to an optional listener registered
 * through setOnItemClickListener. The list is kept as the reference passed to the constructor, so
 * later changes to it show only after the caller notifies the adapter.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.NoticBean;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.Utils;

import java.util.List;

/**
 * 系统通知的adapter
 */

public class SystemNotificationAdapter extends RecyclerView.Adapter {
    /**
     * Backing list as handed to the constructor; it may be null, which getItemCount turns into
     * zero rows.
     */
    private List<NoticBean.ListBean> mData;
    /**
     * Stays null until setOnItemClickListener is called; while null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;


    public SystemNotificationAdapter(Context mContext, List<NoticBean.ListBean> data) {
        this.mData = data;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row XML's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_system_notification,
                parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // Utils.YMDHMS is only called for a non-empty time; an empty time clears the date view's
        // text.
        if (!TextUtils.isEmpty(mData.get(position).time)) {
            viewHolder.system_message_date.setText(Utils.YMDHMS(mData.get(position).time));
        } else {
            viewHolder.system_message_date.setText("");
        }
        viewHolder.notify_title.setText(mData.get(position).title);//标题
        // dateline is shown as stored, unlike time, which goes through the formatter above.
        viewHolder.notify_time.setText(mData.get(position).dateline);
        // Both branches set visibility because holders are recycled: a row that last showed an
        // image would otherwise stay visible for an entry with no bg.
        if (TextUtils.isEmpty(mData.get(position).bg)) {
            viewHolder.notify_image_view.setVisibility(View.GONE);
        } else {
            viewHolder.notify_image_view.setVisibility(View.VISIBLE);
            MyGlide.LoadNormalImg(mContext, mData.get(position).bg, viewHolder.notify_image_view);
        }
        if (TextUtils.isEmpty(mData.get(position).summary)) {
            viewHolder.notify_content.setVisibility(View.GONE);
        } else {
            viewHolder.notify_content.setVisibility(View.VISIBLE);
            viewHolder.notify_content.setText(mData.get(position).summary);
        }

        // The listener is reattached on every bind and reports the position this bind was given.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Caches the row's views, looked up once per inflated row; the fields are package-visible so
     * the adapter reads them directly.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        ImageView notify_image_view;
        TextView notify_title;
        TextView notify_time;
        TextView notify_content;
        RelativeLayout read_all;
        TextView system_message_date;
        LinearLayout llItem;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            notify_title = itemView.findViewById(R.id.notify_title);
            notify_time = itemView.findViewById(R.id.notify_time);
            notify_image_view = itemView.findViewById(R.id.notify_image_view);
            notify_content = itemView.findViewById(R.id.notify_content);
            read_all = itemView.findViewById(R.id.read_all);
            system_message_date = itemView.findViewById(R.id.system_message_date);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the tapped row view and its bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
