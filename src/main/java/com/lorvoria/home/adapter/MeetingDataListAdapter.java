/*
 * Shows meeting notices in a RecyclerView, where each MeetingDataBean.ListBean row shows its time
 * as a date header, its content as title and time2 as the smaller time. A tap on the row container
 * hands the bean itself, not its position, to the OnItemClickLisetener registered through
 * setOnItemClickLisetener.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.MeetingDataBean;

import java.util.List;

public class MeetingDataListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MeetingDataBean.ListBean> listData;
    private OnItemClickLisetener onItemClickLisetener;

    public interface OnItemClickLisetener {
        void itemClick(MeetingDataBean.ListBean bean);
    }

    public MeetingDataListAdapter(Context mContext, List<MeetingDataBean.ListBean> listData) {
        this.mContext = mContext;
        this.listData = listData;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meeting_listdata, parent, false);
        MeetingViewHolder holder = new MeetingViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeetingViewHolder meetingHolder = (MeetingViewHolder) holder;
        // final so the click listener below can capture this bean, and each bind creates a fresh
        // listener for the row's current bean.
        final MeetingDataBean.ListBean bean = listData.get(position);
        meetingHolder.system_message_date.setText(bean.time);
        meetingHolder.notifyTitle.setText(bean.content);
        meetingHolder.notifyTime.setText(bean.time2);
        meetingHolder.read_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered a tap is ignored.
                if (onItemClickLisetener != null) {
                    onItemClickLisetener.itemClick(bean);
                }

            }
        });
    }

    public void setOnItemClickLisetener(OnItemClickLisetener onItemClickLisetener) {
        this.onItemClickLisetener = onItemClickLisetener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both yield 0.
        return listData == null || listData.size() == 0 ? 0 : listData.size();
    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView reuses
     * a holder only for the same position and creates one holder per position shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class MeetingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notify_title)
        TextView notifyTitle;
        @BindView(R.id.notify_time)
        TextView notifyTime;
        @BindView(R.id.read_all)
        LinearLayout read_all;
        @BindView(R.id.system_message_date)
        TextView system_message_date;

        MeetingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
